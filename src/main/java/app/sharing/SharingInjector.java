/*
 * Contract that ExportBottomSheetBase casts its generated component to for one-time ExportFragment
 * injection.
 */
package app.sharing;

public interface SharingInjector {
  void inject(ExportFragment fragment);
}
