/*
 * Mirrors the remote "translations" collection into the local translation table. Translations kept
 * are the remote ids plus those tied to collections returned by
 * getCollectionsIdsByCreationMode(true). The rest are deleted before the remote documents are
 * inserted.
 */
package app.data.remote

import app.managers.TranslationsSyncer
import com.google.firebase.firestore.FirebaseFirestore
import com.quadatro.app.data.local.collection.CollectionDao
import com.quadatro.app.data.local.translation.TranslationDao
import com.quadatro.app.data.remote.models.Translation
import kotlinx.coroutines.tasks.await

class FirestoreTranslations(
    private val localTranslationsDao: TranslationDao,
    private val collectionDao: CollectionDao
) : TranslationsSyncer {
    private val translationsRef by lazy { FirebaseFirestore.getInstance().collection("translations") }

    override suspend fun sync() {
        // If the fetch fails, await rethrows before anything local is deleted.
        val querySnapshot = translationsRef.get().await()
        val documents = querySnapshot.documents
        val remoteIds = documents.map { it.id }

        // Keep remote translations and those belonging to collections selected by creation mode
        collectionDao.getCollectionsIdsByCreationMode(true).let { localIds ->
            localTranslationsDao.deleteTranslationsExcept(
                remoteIds + localTranslationsDao.getTranslationsIdsForCollections(localIds)
            )
        }

        // Each entity takes its document id as its id, so remote ids match local rows.
        documents.mapNotNull { doc ->
            doc.toObject(Translation::class.java)?.apply { id = doc.id }?.asRoomEntity()
        }.toTypedArray().also {
            // Skipped when no document converts, so insertTranslation is never called with zero
            // rows.
            if (it.isNotEmpty()) localTranslationsDao.insertTranslation(*it)
        }
    }

}
