/*
 * Receives the attached DarkModeDialog from DarkModeDialogBase.inject.
 */
package app.clicks;

public interface DarkModeDialogInjector {
    void inject(DarkModeDialog dialog);
}
