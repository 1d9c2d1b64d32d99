/*
 * Maps stored collections and their translations to the domain Collection model and back. Reads
 * query the collection DAO and convert results with asDomain, either once or as a Flow that
 * re-maps each emitted list. Creating a collection writes a collection row and then a translation
 * row that holds the display name and points at the new id. Deleting removes both rows, but only
 * for user-made collections.
 */
package app.data.repository

import app.model.Collection2 as Collection
import app.repository.CollectionRepository
import com.quadatro.app.data.local.collection.CollectionDao
import com.quadatro.app.data.local.collection.CollectionEntity
import com.quadatro.app.data.local.translation.TranslationDao
import com.quadatro.app.data.local.translation.TranslationEntity
import com.quadatro.app.domain.model.CollectionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

public class CollectionRepositoryImpl(
    private val collectionDao: CollectionDao,
    private val translationDao: TranslationDao
) : CollectionRepository {

    /**
     * This is the only non-suspend read, so callers wait for the lookup by code name and type
     * without a coroutine.
     */
    override fun getCollection(
        collectionCodeName: String,
        collectionType: CollectionType
    ): Collection {
        return collectionDao.getCollectionWithPreviewsAndTranslations(collectionCodeName, collectionType)
            .asDomain()
    }

    override suspend fun updateThumbnail(collectionId: String, thumbnail: String) {
        collectionDao.updateCollectionThumbnail(collectionId, thumbnail)
    }

    override suspend fun createCollection(
        name: String,
        language: String,
        collectionType: CollectionType,
        isFromUser: Boolean
    ): String {
        val collectionId = UUID.randomUUID().toString()
        // The code name is the name lowercased with spaces turned into underscores, so "My Deck"
        // becomes "my_deck". The new row has no thumbnail or analytics id, empty tags and index 0.
        val collectionEntity =
            CollectionEntity(
                collectionId,
                name.replace(' ', '_').lowercase(),
                null,
                collectionType,
                null,
                listOf(),
                true,
                isFromUser,
                0
            )
        collectionDao.insertCollection(collectionEntity)
        val translationEntity =
            TranslationEntity(
                UUID.randomUUID().toString(),
                collectionId,
                language,
                name,
                null,
            )
        // The translation is written after the collection row and uses the generated id. Its title
        // keeps the name's original spacing and case.
        translationDao.insertTranslation(translationEntity)
        return collectionId
    }

    override suspend fun deleteCollection(collectionId: String) {
        val collection = collectionDao.getCollection(collectionId)?.collection
        // Returns without deleting when no row matches or the row is not user-made, because a null
        // from the safe call is not equal to true.
        if (collection?.isFromUser != true) {
            return
        }
        collectionDao.deleteCollection(collectionId)
        translationDao.deleteTranslationForCollection(collectionId)
    }

    override suspend fun updateCollection(collection: Collection) {
        // isFromUser is always written as true, whatever the incoming model holds, and null tags
        // become an empty list.
        collectionDao.insertCollection(
            CollectionEntity(
                id = collection.id,
                codeName = collection.codeName,
                thumbnail = collection.thumbnail,
                collectionType = collection.collectionType,
                analyticsId = collection.analyticsId,
                tags = collection.tags ?: listOf(),
                isFromUser = true,
                isFromTemplate = collection.isFromTemplate,
                index = collection.index
            )
        )
        // When translations are null, the stored translation rows are left as they are. Otherwise
        // all of them go to the DAO in one vararg insert call.
        collection.translations?.let { translations ->
            translationDao.insertTranslation(*translations.map { translation ->
                TranslationEntity(
                    translationId = translation.translationId,
                    collectionId = translation.collectionId,
                    language = translation.language,
                    title = translation.title,
                    description = translation.description,
                )
            }.toTypedArray())
        }

    }

    override suspend fun getCollectionsFlow(collectionType: CollectionType): Flow<List<Collection>> {
        // The DAO filters collections by the type's ordinal
        return collectionDao.flowCollections(collectionType.ordinal)
            .map { entities -> entities.map { it.asDomain() } }
    }

    override suspend fun getCollections(collectionType: CollectionType): List<Collection> {
        // Passes the type itself, while the flow variant passes its ordinal.
        return collectionDao.getUserCollections(collectionType).map { it.asDomain() }
    }

    override suspend fun getCollection(collectionId: String): Collection? {
        return collectionDao.getCollection(collectionId)?.asDomain()
    }

    override suspend fun countCollections(isFromUser: Boolean): Int {
        return collectionDao.countCollections(isFromUser)
    }

    override suspend fun getCollectionThumbnail(collectionId: String): String? {
        return collectionDao.getCollectionThumbnail(collectionId)
    }
}
