/*
 * Stores CollectionType as its ordinal integer and rebuilds it by indexing values(), so reordering
 * the constants changes what stored numbers mean.
 */
package com.quadatro.app.data.local;

import com.quadatro.app.domain.model.CollectionType;

public final class CollectionTypeConverter {
    public final int collectionTypeToInt(CollectionType collectionCollectionType) {
        return collectionCollectionType.ordinal();
    }
    public final CollectionType intToCollectionType(int collection) {
        return CollectionType.values()[collection];
    }
}
