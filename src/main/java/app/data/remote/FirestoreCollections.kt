/*
 * Mirrors the remote collections store into the local collection table. sync reads every remote
 * document, deletes local rows whose ids are gone, then upserts each document in parallel. Each
 * upsert checks the type, sets the thumbnail from the string resolver and writes the row. It then
 * fetches template previews while it looks up billing details for the code name.
 */
package app.data.remote

import app.billing2.BillingRepository
import timber.log.Timber
import app.managers.CollectionsSyncer
import app.managers.StringResolver
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.quadatro.app.data.local.collection.CollectionDao
import com.quadatro.app.data.local.template_preview.TemplatePreviewDao
import com.quadatro.app.data.local.translation.TranslationDao
import com.quadatro.app.data.remote.models.Collection
import com.quadatro.app.domain.model.CollectionType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import java.util.Locale

class FirestoreCollections(
  private val localCollectionsDao: CollectionDao,
  private val localTranslationsDao: TranslationDao,
  private val localTemplatePreviewsDao: TemplatePreviewDao,
  internal val storageManager: StringResolver,
  private val billingManager: BillingRepository,
  private val dispatcher: CoroutineDispatcher
) : CoroutineScope, CollectionsSyncer {

  private val collectionsRef by lazy { FirebaseFirestore.getInstance().collection("collections") }
  private val translationsRef by lazy { FirebaseFirestore.getInstance().collection("translations") }
  private val templatePreviewsRef by lazy { FirebaseFirestore.getInstance().collection("templates_previews") }

  /**
   * One supervisor job backs every coroutine started on this scope, so a failing child does not
   * cancel its siblings.
   */
  private var job = SupervisorJob()

  /** The previews collection and table, for TemplatePreviewsFetch. */
  internal val templatesPreviewsRef get() = templatePreviewsRef
  internal val templatePreviewDao get() = localTemplatePreviewsDao

  /**
   * Built again on each read, but always with the same job, so every coroutine started on this
   * scope shares it.
   */
  override val coroutineContext: CoroutineContext
    get() = job + dispatcher + LoggingExceptionHandler()

  override suspend fun sync() {
    coroutineScope {
      val collectionsDocumentsReference = collectionsRef.get().await().documents

      val firestoreIds =
        collectionsDocumentsReference.map { documentSnapshot -> documentSnapshot.id }

      // Cleanup runs before local ids are read, so a deleted row is never treated as an update.
      localCollectionsDao.cleanupTable(firestoreIds)

      val localStoredCollectionsIds = localCollectionsDao.getCollectionsIds()

      // These async calls are children of sync's coroutineScope, so awaitAll rethrows the first
      // failure and the other upserts are cancelled.
      collectionsDocumentsReference.map { firestoreCollectionDocumentSnapshot ->
        async {
          upsertCollection(
            firestoreCollectionDocumentSnapshot, localStoredCollectionsIds.contains(
              firestoreCollectionDocumentSnapshot.id
            )
          )
        }
      }.awaitAll()
    }
  }

  private suspend fun upsertCollection(documentSnapshot: DocumentSnapshot, isUpdate: Boolean) {
    Timber.d("Collection ${if (isUpdate) "modified" else "added"}")

    val collection = documentSnapshot.toObject(Collection::class.java)

    collection?.id = documentSnapshot.id

    // Skip collections whose type is missing or not a known CollectionType
    val collectionType = collection?.type
    // valueOf throws for unknown names, so any such type drops the document. Matching ignores
    // case, since a type of "abc" matches a constant named ABC.
    val isValidCollection = if (collectionType != null) {
      try {
        CollectionType.valueOf(collectionType.uppercase(Locale.ROOT))
        true
      } catch (e: Exception) {
        false
      }
    } else {
      false
    }

    if (!isValidCollection) return

    // A null entity from asRoomEntity also skips the document.
    val roomEntity = collection?.asRoomEntity() ?: return

    val collectionId = roomEntity.id
    val collectionCodeName = roomEntity.codeName

    roomEntity.thumbnail =
      storageManager.getLocalizedString(collectionCodeName)

    // Whether to update or insert comes from the local ids read once in sync.
    if (isUpdate) {
      localCollectionsDao.updateCollection(roomEntity)
    } else {
      localCollectionsDao.insertCollection(roomEntity)
    }

    // Here async uses this class's scope, not sync's, so the fetch runs under the supervisor job.
    // await below still rethrows its failure into this upsert.
    val templatePreviewsSyncJob = async {
      TemplatePreviewsFetch(this@FirestoreCollections, collectionId, collectionCodeName).fetch()
    }

    // Runs while the previews fetch is in flight, and its failures are only logged.
    tryToGetCollectionBillingData(collectionCodeName)

    templatePreviewsSyncJob.await()
  }

  private suspend fun tryToGetCollectionBillingData(id: String) {
    try {
      billingManager.getSkuDetails(id)
    } catch (e: Exception) {
      Timber.e(e, "Collection:$id doesn't have billing details")
    }
  }

  /**
   * Logs uncaught failures from coroutines launched on this scope. Failures inside async are held
   * in the Deferred rather than passed here.
   */
  private class LoggingExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) =
      Timber.e(exception)
  }

  companion object {
    const val INITIAL_FLAG = 0b0000
  }
}
