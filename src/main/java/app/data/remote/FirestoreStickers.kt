/*
 * Copies the Firestore stickers collection into the local Room table in one suspending sync. It
 * fetches every remote document and passes all their ids to the DAO cleanup. It then converts each
 * document to a Room entity and inserts them together.
 */
package app.data.remote

import app.managers.StickersSyncer
import com.google.firebase.firestore.FirebaseFirestore
import com.quadatro.app.data.local.stickers.StickerDao
import com.quadatro.app.data.remote.models.StickerData
import kotlinx.coroutines.tasks.await

internal class FirestoreStickers(
    private val localStickersDao: StickerDao
) : StickersSyncer {

    /**
     * The Firestore instance is only looked up on the first sync call.
     */
    private val stickersRef by lazy { FirebaseFirestore.getInstance().collection(STICKERS) }

    override suspend fun sync() {
        val stickersColRef = stickersRef.get()
        // If the fetch fails, await throws, so the local table is left as it was.
        val remoteStickers = stickersColRef.await().documents
        val remoteStickersToDeleteIds = remoteStickers.map { it.id }

        // cleanup local tables
        localStickersDao.cleanupTable(remoteStickersToDeleteIds)

        val downloadedSticker = remoteStickers
            .mapNotNull { document ->
                document.toObject(StickerData::class.java)?.apply {
                    // Each entity takes its Firestore document id, not any id in the body.
                    id = document.id
                }?.asRoomEntity()
            }
            .toTypedArray()

        localStickersDao.insertStickers(*downloadedSticker)
    }

    companion object {
        private const val STICKERS = "stickers"
    }
}
