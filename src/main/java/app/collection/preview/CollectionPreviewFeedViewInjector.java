package app.collection.preview;

/**
 * Injects dependencies into a CollectionPreviewFeedView; BaseColorRecyclerView uses it for classId 2.
 */
public interface CollectionPreviewFeedViewInjector {
    void inject(CollectionPreviewFeedView collectionPreviewFeedView);
}
