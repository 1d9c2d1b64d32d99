/*
 * Called by UpdateDialogBase.inject with the attached UpdateDialog instance.
 */
package app.clicks;

public interface UpdateDialogInjector {
    void injectUpdateDialog(UpdateDialog dialog);
}
