/*
 * Detects which locally cached tables are out of date by comparing per-table last-modification
 * timestamps in the Firestore document configs/last_modification_times with the copy kept through
 * ConfigDao. fetchUpdateStatus does a one-shot read and returns the result. startSync instead
 * registers a snapshot listener whose events are launched on this class's own coroutine scope,
 * compared the same way, and emitted into the shared flow returned by statusFlow. Both paths
 * compare against the stored config before writing the new one, so the next comparison starts from
 * the latest timestamps. stopSync removes the listener.
 */
package app.data.remote

import app.managers.TablesUpdateTracker
import app.templatelayout.Serializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.quadatro.app.data.local.config.ConfigDao
import com.quadatro.app.data.local.config.ConfigEntity
import com.quadatro.app.data.remote.models.Config
import com.quadatro.app.data.utils.TablesUpdateStatus
import com.quadatro.app.domain.model.TablesLastModificationTimestamp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class FirebaseSyncChecker(
    private val configsDao: ConfigDao,
    private val jsonSerializer: Serializer,
    private val coroutineDispatcher: CoroutineDispatcher,
) : TablesUpdateTracker, CoroutineScope {
    private var listenerRegistration: ListenerRegistration? = null
    /**
     * Replay of 1 lets a collector that subscribes after an emission still receive the most recent
     * status.
     */
    private val statusChannel = MutableSharedFlow<TablesUpdateStatus>(replay = 1)
    /**
     * A supervisor job keeps one failed listener coroutine from cancelling the scope, so later
     * snapshot events can still be launched.
     */
    private var job = SupervisorJob()

    override suspend fun fetchUpdateStatus(): TablesUpdateStatus {
        val snapshot = FirebaseFirestore.getInstance().collection(CONFIGS).document(LAST_MODIFICATION_TIMES).get().await()
        val configDto = snapshot.toObject(Config::class.java)?.apply {
            id = snapshot.id
        }
        val configEntity = configDto?.asRoomEntity()

        // A missing or unmappable remote document reports no update and leaves the stored config
        // untouched.
        if (configEntity == null) return TablesUpdateStatus(shouldUpdateAll = false)
        // Comparing must come before the insert, because compareTimestamps reads the stored config
        // and would otherwise compare the new timestamps with themselves.
        return compareTimestamps(configEntity).also {
            configsDao.insertConfig(configEntity)
        }
    }

    override fun startSync() {
        listenerRegistration = FirebaseFirestore.getInstance().collection(CONFIGS)
            .document(LAST_MODIFICATION_TIMES)
            .addSnapshotListener(
                Dispatchers.IO.asExecutor(),
                DocumentSnapshotListener<Any?>(this, this)
            )
    }

    override fun statusFlow(): Flow<TablesUpdateStatus> = statusChannel

    override fun stopSync() {
        listenerRegistration?.remove()
        // Clearing the reference makes a repeated stopSync call do nothing.
        listenerRegistration = null
    }

    // Without a stored timestamp config every table is treated as outdated.
    fun compareTimestamps(configEntity: ConfigEntity): TablesUpdateStatus {
        val oldLastModificationConfig = configsDao.getConfig(LAST_MODIFICATION_TIMES)
            ?: return TablesUpdateStatus(shouldUpdateAll = true)
        // Null content or a null deserialization result on either side gives shouldUpdateAll =
        // false rather than a full refresh.
        val newLastModificationTimestamp = configEntity.content?.let {
            jsonSerializer.deserialize(it, TablesLastModificationTimestamp::class)
        } ?: return TablesUpdateStatus(shouldUpdateAll = false)
        val oldLastModificationTimestamp = oldLastModificationConfig.content?.let {
            jsonSerializer.deserialize(it, TablesLastModificationTimestamp::class)
        } ?: return TablesUpdateStatus(shouldUpdateAll = false)

        // Each flag is set when that table's timestamp changed, e.g. stored collections 5 and new
        // collections 7 give shouldUpdateCollections = true, while equal colors give false.
        return TablesUpdateStatus(
            shouldUpdateCollections = oldLastModificationTimestamp.collections != newLastModificationTimestamp.collections,
            shouldUpdateColors = oldLastModificationTimestamp.colors != newLastModificationTimestamp.colors,
            shouldUpdateTextures = oldLastModificationTimestamp.textures != newLastModificationTimestamp.textures,
            shouldUpdateConfigs = oldLastModificationTimestamp.configs != newLastModificationTimestamp.configs,
            shouldUpdateFeatures = oldLastModificationTimestamp.features != newLastModificationTimestamp.features,
            shouldUpdateProducts = oldLastModificationTimestamp.products != newLastModificationTimestamp.products,
            shouldUpdateStickers = oldLastModificationTimestamp.stickers != newLastModificationTimestamp.stickers,
            shouldUpdateTranslations = oldLastModificationTimestamp.translations != newLastModificationTimestamp.translations,
        )
    }

    suspend fun handleDocumentChanges(value: DocumentSnapshot) {
        val configDto = value.toObject(Config::class.java)?.apply {
            id = value.id
        }
        // Snapshots that do not map to a config entity are dropped without emitting any status.
        val configEntity = configDto?.asRoomEntity() ?: return
        val reason = compareTimestamps(configEntity)
        configsDao.insertConfig(configEntity)
        statusChannel.emit(reason)
    }

    companion object {
        private const val CONFIGS = "configs"
        private const val LAST_MODIFICATION_TIMES = "last_modification_times"

        // On a listener error no update is reported and the error is logged and recorded.
        private suspend fun FirebaseSyncChecker.processSnapshot(
            value: DocumentSnapshot?,
            error: FirebaseFirestoreException?
        ) {
            if (error != null) {
                statusChannel.emit(TablesUpdateStatus(shouldUpdateAll = false))
                Timber.e(error)
                FirebaseCrashlytics.getInstance().recordException(error)
                return
            } else if (value == null) {
                // A snapshot with neither a value nor an error is ignored.
                return
            }
            handleDocumentChanges(value)
        }

        private class DocumentSnapshotListener<T : Any?>(
            private val scope: CoroutineScope,
            private val checker: FirebaseSyncChecker
        ) : EventListener<DocumentSnapshot> {
            override fun onEvent(
                value: DocumentSnapshot?,
                error: FirebaseFirestoreException?
            ) {
                // Launching bridges the non-suspending callback to the suspending emit and DAO
                // work.
                scope.launch {
                    checker.processSnapshot(value, error)
                }
            }
        }
    }

    /**
     * Recomputed on each access but always built on the same job, so every launch shares one
     * parent; uncaught failures are logged by LoggingExceptionHandler.
     */
    override val coroutineContext: CoroutineContext
        get() = job + coroutineDispatcher + LoggingExceptionHandler(CoroutineExceptionHandler.Key)
}
