package app.collection.preview;

/**
 * Injects the catalogue preview's feed view (its Hilt base casts the view component to this).
 */
public interface CollectionPreviewFeedViewInjector {
    void inject(CollectionPreviewFeedView view);
}
