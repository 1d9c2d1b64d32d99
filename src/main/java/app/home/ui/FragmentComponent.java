/*
 * Injection entry point that fills a CreateCollectionDialogFragment's dependencies.
 */
package app.home.ui;

public interface FragmentComponent {
    void injectFragment(CreateCollectionDialogFragment createCollectionDialogFragment);
}
