package app.repository;

import app.model.Collection2;

import com.quadatro.app.domain.model.CollectionType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions seen from Java deliver results through the trailing Continuation. Only
 * getCollection(code name, type) returns its value directly.
 */
public interface CollectionRepository {
    Collection2 getCollection(String str, CollectionType collectionType);

    Object updateThumbnail(String str, String str2, Continuation<? super Unit> continuation);

    Object createCollection(String str, String str2, CollectionType collectionType, boolean z, Continuation<? super String> continuation);

    /**
     * Unlike getCollections, this delivers a Flow wrapping the list rather than the list itself.
     */
    Object getCollectionsFlow(CollectionType collectionType, Continuation<? super kotlinx.coroutines.flow.Flow<? extends List<Collection2>>> continuation);

    Object deleteCollection(String str, Continuation<? super Unit> continuation);

    Object countCollections(boolean z, Continuation<? super Integer> continuation);

    Object getCollections(CollectionType collectionType, Continuation<? super List<Collection2>> continuation);

    Object getCollection(String str, Continuation<? super Collection2> continuation);

    Object getCollectionThumbnail(String str, Continuation<? super String> continuation);

    Object updateCollection(Collection2 collection2, Continuation<? super Unit> continuation);
}
