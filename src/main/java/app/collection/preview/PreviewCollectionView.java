/*
 * Contract for views that display a collection's previews and report the current one.
 */
package app.collection.preview;

import app.model.Collection2;
import app.model.TemplatePreview2;

public interface PreviewCollectionView {

    void submitCollection(Collection2 collection);

    TemplatePreview2 getCurrentPreview();
}
