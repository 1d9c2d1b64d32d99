/*
 * Room query declarations for the collections table, which holds both the user's own collections
 * (is_from_user = 1) and synced ones (0). Suspending methods finish when their statement is done,
 * flowCollections re-emits when the collection, preview or translation tables change, and
 * getCollectionWithPreviewsAndTranslations blocks its caller.
 */
package com.quadatro.app.data.local.collection

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quadatro.app.domain.model.CollectionType
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionDao {
    /**
     * Keeps the user's own collections; only synced rows missing from ids are deleted.
     */
    @Query("delete from collections where is_from_user = 0 and id not in (:ids)")
    suspend fun cleanupTable(ids: List<String>)

    @Query("select id from collections")
    suspend fun getCollectionsIds(): List<String>

    /**
     * REPLACE overwrites a collection whose key already exists with the new row as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollection(vararg collections: CollectionEntity)

    /**
     * Rows are matched by id; an entity whose id is not stored changes nothing.
     */
    @Update
    suspend fun updateCollection(vararg collections: CollectionEntity)

    @Query("select id from collections where is_from_user = :isFromUser")
    suspend fun getCollectionsIdsByCreationMode(isFromUser: Boolean): List<String>

    @Query("select code_name from collections where id = :id")
    suspend fun getCollectionCodeName(id: String): String?

    @Transaction
    @Query("select * from collections where code_name = :codeName and collection_type = :collectionType")
    fun getCollectionWithPreviewsAndTranslations(codeName: String, collectionType: CollectionType): CollectionWithPreviewsAndTranslations

    /**
     * Changes only the thumbnail column of the matching row.
     */
    @Query("update collections set thumbnail = :thumbnail where id = :collectionId")
    suspend fun updateCollectionThumbnail(collectionId: String, thumbnail: String)

    @Transaction
    @Query("select * from collections where id = :id")
    suspend fun getCollection(id: String): CollectionWithTranslations?

    @Query("delete from collections where id = :collectionId")
    suspend fun deleteCollection(collectionId: String)

    /**
     * Takes the type as its stored integer, not as a CollectionType, so callers convert it
     * themselves.
     */
    @Transaction
    @Query("select * from collections where collection_type = :collectionType order by `index`")
    fun flowCollections(collectionType: Int): Flow<List<CollectionWithPreviewsAndTranslations>>

    /**
     * Only user-made collections of the given type, ordered by their index column.
     */
    @Transaction
    @Query("select * from collections where collection_type = :collectionType and is_from_user = 1 order by `index`")
    suspend fun getUserCollections(collectionType: CollectionType): List<CollectionWithTranslations>

    /**
     * Counts the rows on one side of the is_from_user split.
     */
    @Query("select count(*) from collections where is_from_user = :isFromUser")
    suspend fun countCollections(isFromUser: Boolean): Int

    @Query("select thumbnail from collections where id = :collectionId")
    suspend fun getCollectionThumbnail(collectionId: String): String?
}
