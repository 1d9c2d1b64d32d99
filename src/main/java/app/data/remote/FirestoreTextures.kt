/*
 * Mirrors the remote "textures" Firestore collection into the local textures table. sync reads
 * every document and passes the remote ids to cleanupTable. It turns each document into a Room
 * entity named by its document id, replaces that name with the result of downloadTexture (run
 * concurrently on ioDispatcher), and inserts the whole batch in one call.
 */
package app.data.remote

import app.managers.StringResolver
import app.managers.TexturesSyncer
import com.google.firebase.firestore.FirebaseFirestore
import com.quadatro.app.data.local.textures.TexturesDao
import com.quadatro.app.data.remote.models.Texture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await

class FirestoreTextures(
    private val localTexturesDao: TexturesDao,
    private val storageManager: StringResolver,
    private val ioDispatcher: CoroutineDispatcher
) : TexturesSyncer {

    /**
     * Lazy, so the Firestore instance is first obtained when sync runs.
     */
    private val texturesRef by lazy { FirebaseFirestore.getInstance().collection("textures") }

    override suspend fun sync() {
        val texturesSnapshot = texturesRef.get().await()
        val documents = texturesSnapshot.documents

        val remoteIds = documents.map { it.id }
        // Runs before any download, so a later download failure leaves the cleanup already
        // applied.
        localTexturesDao.cleanupTable(remoteIds)

        coroutineScope {
            documents
                .mapNotNull { doc ->
                    doc.toObject(Texture::class.java)?.apply {
                        // The document id becomes the name that downloadTexture receives below.
                        textureName = doc.id
                    }?.asRoomEntity()
                }
                // Resolve every texture name through the storage manager in parallel
                .map {
                    // Inside coroutineScope, one failing download cancels the others and is
                    // rethrown, so insertColor is skipped.
                    async(ioDispatcher) {
                        val textureName =
                            storageManager.downloadTexture(it.textureName)
                        it.apply { this.textureName = textureName }
                    }
                }
                .awaitAll()
                .also {
                    localTexturesDao.insertColor(*it.toTypedArray())
                }
        }
    }
}
