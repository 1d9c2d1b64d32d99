/*
 * Declares Room access to template previews. It has a suspend replacing insert and three suspend
 * queries that join previews to collections. Two of the queries return raw tags columns filtered
 * by collection code names; the third returns whole previews for a collection type and a tag
 * pattern.
 */
package com.quadatro.app.data.local.template_preview

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quadatro.app.domain.model.CollectionType

@Dao
interface TemplatePreviewDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplatePreview(vararg previews: TemplatePreviewEntity)

    /**
     * Tags of the previews whose collection's code name is in codeNames (the visible collection
     * features).
     */
    @Query("select tp.tags from templates_previews tp inner join collections c on tp.collection_id = c.id where c.code_name in (:codeNames)")
    suspend fun getAllTagsFromPreviews(codeNames: List<String>): List<String>

    /**
     * Same as the query above, narrowed to collections of one type.
     */
    @Query("select tp.tags from templates_previews tp inner join collections c on tp.collection_id = c.id where c.code_name in (:codeNames) and c.collection_type = :collectionType")
    suspend fun getAllTagsFromPreviewsByType(codeNames: List<String>, collectionType: CollectionType): List<String>

    /**
     * tag is a LIKE pattern matched against the stored tags text, so the caller supplies any
     * wildcards; without a % it must equal the whole text.
     */
    @Query("select tp.* from templates_previews tp inner join collections c on tp.collection_id = c.id where c.collection_type = :collectionType and tp.tags like :tag")
    suspend fun getTemplatesPreviewsForTag(collectionType: CollectionType, tag: String): List<TemplatePreviewEntity>
}
