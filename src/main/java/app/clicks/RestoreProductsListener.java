/*
 * Callback told, with the dialog, when product restoring has finished.
 */
package app.clicks;

public interface RestoreProductsListener {
    void onRestoreProductsFinished(RestoreProductsDialog dialog);
}
