/*
 * Declares a single onReady callback that takes no arguments and returns nothing.
 */
package app.presentation.preview;

public interface PreviewInjectionListener {
    void onReady();
}
