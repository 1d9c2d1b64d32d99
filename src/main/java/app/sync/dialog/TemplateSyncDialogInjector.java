/*
 * Interface the Hilt component is cast to when injecting a TemplateSyncDialog.
 */
package app.sync.dialog;

public interface TemplateSyncDialogInjector {

    void inject(TemplateSyncDialog dialog);
}
