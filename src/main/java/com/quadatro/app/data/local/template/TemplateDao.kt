/*
 * Room access to the TemplateEntity table. It offers single-row lookups by id and reads of a whole
 * collection, either as lists or as a Flow, with or without their items. Inserts replace rows on
 * id conflict, and deletes work by id or by collection. A helper clears a collection and then
 * inserts a new set of templates.
 */
package com.quadatro.app.data.local.template

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TemplateDao {
    /**
     * This is a blocking call, so Room requires it to run off the main thread unless the database
     * allows main-thread queries.
     */
    @Query(value = "Select * from TemplateEntity where id = :id")
    fun getTemplate(id: String): TemplateEntity

    /**
     * A template whose id already exists is replaced as a whole row, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplate(vararg templates: TemplateEntity)

    /**
     * Returns null both when no row matches and when the matching row's updatedAt is null.
     */
    @Query(value = "SELECT updatedAt FROM TemplateEntity WHERE id = :id")
    fun getTemplateLastUpdatedTimestamp(id: String): Long?

    @Update
    suspend fun updateTemplateEntity(templates: Array<TemplateEntity>)

    @Query(value = "SELECT collectionId FROM TemplateEntity WHERE id = :id")
    suspend fun getTemplateCollectionId(id: String): String

    @Transaction
    @Query(value = "SELECT * FROM TemplateEntity where collectionId = :collectionId")
    fun getTemplatesForCollection(collectionId: String): List<TemplateWithItems>

    /**
     * Emits a new list whenever the tables read by the query and its item relation change.
     */
    @Transaction
    @Query(value = "SELECT * FROM TemplateEntity where collectionId = :collectionId")
    fun flowTemplatesForCollection(collectionId: String): Flow<List<TemplateWithItems>>

    /**
     * Returns bare rows only; no items are loaded.
     */
    @Query(value = "SELECT * FROM TemplateEntity where collectionId = :collectionId")
    fun getTemplates(collectionId: String): List<TemplateEntity>

    @Query(value = "Delete FROM TemplateEntity WHERE id = :id")
    suspend fun deleteTemplateById(id: String)

    @Query(value = "Select analyticsId from TemplateEntity WHERE id = :id")
    fun getAnalyticsIdForTemplate(id: String): String?

    suspend fun insertAndDeleteTemplates(
        templates: Array<TemplateEntity>,
        collectionId: String,
    ) {
        // Deleting first matters: if the insert ran before the delete, templates in the array with
        // this collectionId would be removed again.
        deleteTemplates(collectionId)
        insertTemplate(*templates)
    }

    @Query(value = "delete from TemplateEntity WHERE collectionId = :collectionId")
    suspend fun deleteTemplates(collectionId: String)

    @Transaction
    @Query(value = "Select * from TemplateEntity Where id = :id")
    fun getTemplateWithItems(id: String): TemplateWithItems

    /**
     * EXISTS yields 1 when a row with this id is present and 0 otherwise.
     */
    @Transaction
    @Query(value = "SELECT EXISTS(SELECT id FROM TemplateEntity WHERE id = :id)")
    fun checkTemplateId(id: String): Int
}
