/*
 * Implemented by the generated component; HiltBottomSheetFragment casts its component to this type
 * to inject the sheet once.
 */
package app.layers;

public interface LayersInjector {
  void inject(LayersBottomSheet fragment);
}
