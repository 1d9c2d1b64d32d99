/*
 * Stores and loads templates through the DAOs and maps entities to domain models in both
 * directions. A new template is created either blank or as a copy of an existing one. A copy
 * records a track row that links it to its source and clones the source's items under the new id.
 * createTemplate inserts the template row before any of its items. getTemplate hides non-user
 * templates that are not purchased, and the tag queries flatten comma-separated tag strings into
 * one distinct list.
 */
package app.data.repository

import com.quadatro.app.data.local.item.BackgroundEntity
import com.quadatro.app.data.local.item.ItemBaseDataEntity
import com.quadatro.app.data.local.item.ItemDao
import com.quadatro.app.data.local.item.ItemEntity
import com.quadatro.app.data.local.item.ItemRect
import com.quadatro.app.data.local.template.TemplateDao
import com.quadatro.app.data.local.template.TemplateEntity
import com.quadatro.app.data.local.template.track.TemplatesTrackDao
import com.quadatro.app.data.local.template.track.TemplatesTrackEntity
import com.quadatro.app.data.local.template_preview.TemplatePreviewDao
import com.quadatro.app.domain.model.CollectionType
import app.editor.items.ItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.managers.ManagerRegistry
import app.model.Template
import app.model.TemplatePreview2 as TemplatePreview
import app.model.TemplateTrackData
import app.repository.TemplateRepository
import java.io.IOException
import java.util.UUID

/**
 * syncManager is used only by getTemplate, to check whether a template is purchased.
 */
class TemplateRepositoryImpl(
    private val templateDao: TemplateDao,
    private val templatePreviewDao: TemplatePreviewDao,
    private val templatesTrackDao: TemplatesTrackDao,
    private val itemDao: ItemDao,
    private val syncManager: ManagerRegistry
) :
    TemplateRepository {

    override suspend fun getTemplates(collectionId: String): List<Template> {
        return templateDao.getTemplates(collectionId).map { it.asDomain() }
    }

    override suspend fun createTemplate(
        newCollectionId: String,
        oldTemplateId: String?,
        newTemplateOrderIndex: Int
    ): Template {
        // The id is generated once so the template row, its track row and every copied item all
        // reference the same value.
        val newTemplateId = generateTemplateId()
        if (oldTemplateId == null) {
            // A blank template is named after its order index, so index 3 gives "Template 3", and
            // it starts with no tags and no analytics id.
            val newTemplate = TemplateEntity(
                newTemplateId,
                "Template $newTemplateOrderIndex",
                newCollectionId,
                newTemplateOrderIndex,
                emptyList(),
                null,
                System.currentTimeMillis(),
                true
            )
            // The template row is written before its default background item, which refers to it
            // by templateId.
            templateDao.insertTemplate(newTemplate)
            val defaultBackground = createDefaultBackgroundItem(newTemplateId)
            itemDao.insertItemEntity(defaultBackground)

            return newTemplate.asDomain()
        } else {
            // The source lookup runs before any insert, so a missing source throws IOException
            // with nothing written.
            val oldTemplate = templateDao.getTemplate(oldTemplateId) ?: throw IOException("Template not found")
            val newTemplate = TemplateEntity(
                newTemplateId,
                oldTemplate.name,
                newCollectionId,
                newTemplateOrderIndex,
                oldTemplate.tags,
                oldTemplate.analyticsId,
                System.currentTimeMillis(),
                true
            )
            templateDao.insertTemplate(newTemplate)
            // The track row pairs the new id with the source id, and getTemplateTrackData later
            // reads it back.
            val track = TemplatesTrackEntity(
                userCreatedTemplateId = newTemplateId,
                firestoreTemplateId = oldTemplateId
            )
            templatesTrackDao.insertTemplate(track)
            // Each item's id is cleared and its templateId is repointed, so the copies carry no
            // source item ids and belong to the new template.
            val items = itemDao.getItemsForTemplate(oldTemplateId).map {
                it.copy(
                    id = null,
                    templateId = newTemplateId
                )
            }.toMutableList()
            val backgroundItems = items.filter { it.type == ItemType.BACKGROUND }
            // A source with no background item gets a default one at index 0, so every copy has a
            // background.
            if (backgroundItems.isEmpty()) {
                val defaultBackground = createDefaultBackgroundItem(newTemplateId)
                items.add(0, defaultBackground)
            }
            itemDao.insertItemEntity(*items.toTypedArray())
            return newTemplate.asDomain()
        }

    }

    override suspend fun getAllTagsFromPreviews(fileTypes: List<String>): List<String> {
        // Each stored string is split on commas and then deduplicated, so ["a,b", "b,c"] becomes
        // ["a", "b", "c"]. Parts are not trimmed, so "a, b" yields " b".
        val flat = templatePreviewDao.getAllTagsFromPreviews(fileTypes).map { it.split(",") }.flatten().distinct()
        return flat
    }

    override suspend fun getAllTagsFromPreviewsByType(
        fileTypes: List<String>,
        collectionType: CollectionType
    ): List<String> {
        // This works the same as getAllTagsFromPreviews, but the DAO also filters by
        // collectionType.
        return templatePreviewDao.getAllTagsFromPreviewsByType(fileTypes, collectionType).map { it -> it.split(",") }
            .flatten()
            .distinct()
    }

    override suspend fun getTemplate(templateId: String): Template? {
        val template = templateDao.getTemplate(templateId)
        // A user template is returned directly, and any other template only if it is purchased.
        // Null therefore means the template is missing or not purchased.
        template?.let { entity ->
            if (entity.isFromUser) {
                return entity.asDomain()
            } else {
                val isPurchased = syncManager.templatesManager.isPurchased(templateId)
                return if (isPurchased) {
                    return entity.asDomain()
                } else {
                    return null
                }
            }
        } ?: return null
    }

    override suspend fun updateTemplates(templates: List<Template>) {
        val templateEntities = templates.map { it ->
            it.asEntity()
        }
        templateDao.updateTemplateEntity(templateEntities.toTypedArray())
    }

    override suspend fun insertTemplates(templates: List<Template>) {
        val templateEntities = templates.map { it.asEntity() }
        templateDao.insertTemplate(*templateEntities.toTypedArray())
    }

    override suspend fun deleteTemplate(templateId: String) {
        templateDao.deleteTemplateById(templateId)
    }

    override suspend fun getAnalyticsId(templateId: String): String? {
        return templateDao.getAnalyticsIdForTemplate(templateId)
    }

    /**
     * Unlike getTemplate, this performs no purchase check.
     */
    override suspend fun getTemplateWithItems(templateId: String): Template? {
        val templateWithItems = templateDao.getTemplateWithItems(templateId)
        templateWithItems?.let {
            val template = templateWithItems.asDomain()
            return template
        } ?: return null
    }

    override suspend fun getTemplateTrackData(templateId: String): TemplateTrackData? {
        return templatesTrackDao.getTrackDataForTemplate(templateId)?.asDomain()
    }

    override fun flowTemplatesForCollection(collectionId: String): Flow<List<Template>> {
        return templateDao.flowTemplatesForCollection(collectionId).map { templates -> templates.map { it.asDomain() } }
    }

    override suspend fun getTemplatesPreviewsForTag(
        collectionType: CollectionType,
        tag: String
    ): List<TemplatePreview> {
        // Wrap the tag so it matches anywhere in the stored tag list
        return templatePreviewDao.getTemplatesPreviewsForTag(collectionType, "%$tag%")
            .map { it.asDomain() }
    }

    override suspend fun getTemplatesForCollection(collectionId: String): List<Template> {
        return templateDao.getTemplatesForCollection(collectionId).map { it.asDomain() }
    }

    /**
     * The default background has a null id, a zero-size rect, the type BACKGROUND and a white
     * "#FFFFFF" fill.
     */
    fun createDefaultBackgroundItem(templateId: String): ItemEntity {
        return ItemEntity(
            null,
            -1,
            templateId,
            ItemType.BACKGROUND,
            ItemBaseDataEntity(
                ItemRect(x = 0f, y = 0f, width = 0f, height = 0f),
                null,
                true,
                null,
                1.0f,
                null,
                null,
                null
            ),
            null,
            BackgroundEntity(
                "#FFFFFF",
                null
            ),
            null
        )
    }

    /**
     * A null templateId throws NullPointerException. The timestamp is set to the current time on
     * every conversion, and the trailing flag is always true, so updateTemplates and
     * insertTemplates overwrite both.
     */
    fun Template.asEntity(): TemplateEntity {
        return TemplateEntity(
            templateId!!,
            name,
            collectionId,
            orderIndex,
            tags,
            analyticsId,
            System.currentTimeMillis(),
            true
        )
    }

    /**
     * The method draws random UUIDs and recurses until the DAO reports a count of zero for that
     * id, so the returned id is unused at the time of the check.
     */
    fun generateTemplateId(): String {
        val newTemplateId = UUID.randomUUID().toString()
        val count = templateDao.checkTemplateId(newTemplateId)
        if (count > 0) {
            return generateTemplateId()
        }

        return newTemplateId
    }
}
