/*
 * Injects fields into a PreviewCollectionActivity; PreviewBaseActivity.inject casts its generated
 * component to this.
 */
package app.presentation.preview;

public interface PreviewComponent {
    void inject(PreviewCollectionActivity previewActivity);
}
