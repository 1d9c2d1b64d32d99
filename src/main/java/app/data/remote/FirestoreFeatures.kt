/*
 * Copies the Firestore features collection into the local Room table in one suspending sync. It
 * fetches every remote document and passes all their ids to the DAO cleanup. It then turns each
 * document into a Room entity and inserts the whole batch.
 */
package app.data.remote

import app.managers.FeaturesSyncer
import com.google.firebase.firestore.FirebaseFirestore
import com.quadatro.app.data.local.feature.FeatureDao
import com.quadatro.app.data.remote.models.Feature
import kotlinx.coroutines.tasks.await

internal class FirestoreFeatures(
    private val localFeaturesDao: FeatureDao
) : FeaturesSyncer {

    /**
     * The Firestore instance is only looked up on the first sync, not when this object is built.
     */
    private val featuresRef by lazy { FirebaseFirestore.getInstance().collection(FEATURES) }

    override suspend fun sync() {
        val featuresColRef = featuresRef.get()
        // If the fetch fails, await throws here, before any local table is touched.
        val remoteFeatures = featuresColRef.await().documents

        // Clean-up local tables
        val remoteFeaturesToDeleteIds = remoteFeatures.map { it.id }
        localFeaturesDao.cleanupTable(remoteFeaturesToDeleteIds)

        val featuresDbEntities = remoteFeatures
            .mapNotNull { document ->
                document.toObject(Feature::class.java)?.apply {
                    // The stored id is always the Firestore document id, whatever the document
                    // body holds.
                    id = document.id
                }?.asRoomEntity()
            }.toTypedArray()

        localFeaturesDao.insertFeature(*featuresDbEntities)
    }

    companion object {
        private const val FEATURES = "features"
    }
}
