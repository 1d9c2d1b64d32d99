/*
 * Mirrors the remote configs collection into the local config table and then pre-caches tutorial
 * images. sync reads the collection and passes all document ids to the DAO cleanup. It inserts
 * each mappable config except the modification-times entry. If the tutorial config is among the
 * inserted configs, it deserializes that config's content as a Tutorial and hands the image value
 * of each page to the generator.
 */
package app.data.remote

import com.google.firebase.firestore.FirebaseFirestore
import com.quadatro.app.data.local.config.ConfigDao
import com.quadatro.app.data.remote.models.Config
import com.quadatro.app.domain.model.Tutorial
import app.managers.ConfigsSyncer
import app.templatelayout.Serializer
import app.templatelayout.TextGenerator
import kotlinx.coroutines.tasks.await

class FirestoreConfigs(
    private val localConfigsDao: ConfigDao,
    private val jsonSerializer: Serializer,
    private val imageCacher: TextGenerator
) : ConfigsSyncer {

    private val configsCollection = lazy {
        FirebaseFirestore
            .getInstance()
            .collection(COLLECTION_CONFIG)
    }

    override suspend fun sync() {
        val snapshot = configsCollection.value
            .get()
            .await()

        // The ids passed here include the modification-times document, even though the filter
        // below keeps it out of the insert.
        localConfigsDao.cleanupTable(snapshot.documents.map { it.id })

        // The also block returns the filtered list unchanged, so the tutorial lookup searches only
        // the configs that were inserted.
        val mapped = snapshot.documents
            .mapNotNull { document ->
                document.toObject(Config::class.java)?.also { it.id = document.id }
            }.filterNot { config ->
                config.id == KEY_LAST_MODIFICATION_TIMES
            }.also { configs ->
                localConfigsDao.insertConfig(*configs
                    .map { it.asRoomEntity() }
                    .toTypedArray()
                )
            }

        // Cache the tutorial page images right after syncing the configs.
        mapped.find { config ->
            config.id == TUTORIAL
        }?.content?.let { tutorialStr ->
            imageCacher.generate(jsonSerializer.deserialize(tutorialStr, Tutorial::class).pages.map { tutorialPage ->
                tutorialPage.image
            })
        }
    }

    companion object {
        private const val COLLECTION_CONFIG = "configs"
        private const val KEY_LAST_MODIFICATION_TIMES = "last_modification_times"
        private const val TUTORIAL = "tutorial_v2"
    }

}
