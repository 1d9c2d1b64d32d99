/*
 * Declares the suspending Room operations on the translation table: insert or replace rows in
 * bulk, delete every row of one collection, delete every row whose translation_id is not in a kept
 * list, and look up the translation ids that belong to a set of collections.
 */
package com.quadatro.app.data.local.translation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TranslationDao {
    @Query("delete from translation where translation_id not in (:ids)")
    suspend fun deleteTranslationsExcept(ids: List<String>)

    @Query("select translation_id from translation where collection_id in (:collectionIds)")
    suspend fun getTranslationsIdsForCollections(collectionIds: List<String>): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTranslation(vararg translations: TranslationEntity)

    @Query("delete from translation where collection_id = :collectionId")
    suspend fun deleteTranslationForCollection(collectionId: String)
}
