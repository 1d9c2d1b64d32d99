/*
 * Injection entry point that the activity component is cast to; it receives the activity once the
 * activity can be injected.
 */
package app.collection.preview;

import com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity;

public interface PreviewReadyCallback {

    void onActivityReady(CollectionPreviewActivity activity);
}
