/*
 * Mirrors the remote colors collection into the local color table. sync fetches every document
 * once, passes the fetched document ids to the DAO's cleanup and then inserts the readable
 * documents as Room entities.
 */
package app.data.remote

import com.google.firebase.firestore.FirebaseFirestore
import com.quadatro.app.data.local.colors.ColorDao
import com.quadatro.app.data.remote.models.Color
import app.managers.ColorsSyncer
import kotlinx.coroutines.tasks.await

class FirestoreColors(
    private val localColorsDao: ColorDao
) : ColorsSyncer {

    private val colorsCollection = lazy {
        FirebaseFirestore
            .getInstance()
            .collection(COLLECTION_COLORS)
    }

    override suspend fun sync() {
        val snapshot = colorsCollection.value
            .get()
            .await()

        // The ids passed here include documents that fail to convert below and so are not
        // inserted.
        localColorsDao.cleanupTable(snapshot.documents.map { it.id })

        // Each color takes its document id as colorHex, and documents that toObject maps to null
        // are dropped.
        snapshot.documents
            .mapNotNull { document ->
                document.toObject(Color::class.java)?.also { it.colorHex = document.id }
            }.map { color ->
                color.asRoomEntity()
            }.toTypedArray().let { colors ->
                localColorsDao.insertColor(*colors)
            }
    }

    companion object {
        private const val COLLECTION_COLORS = "colors"
    }

}
