/*
 * Copies the Firestore products collection into the local Room table in one suspending sync. It
 * fetches every remote document and hands all their ids, with the "product" argument, to the DAO
 * cleanup. It then turns each document into a Room entity and inserts the batch.
 */
package app.data.remote

import app.managers.ProductsSyncer
import com.google.firebase.firestore.FirebaseFirestore
import com.quadatro.app.data.local.product.ProductDao
import com.quadatro.app.data.remote.models.Product
import kotlinx.coroutines.tasks.await

internal class FirestoreProducts(
    private val localProductsDao: ProductDao
) : ProductsSyncer {

    /**
     * The Firestore instance is only looked up on the first sync.
     */
    private val productsRef by lazy { FirebaseFirestore.getInstance().collection(PRODUCTS) }

    override suspend fun sync() {
        val productsColRef = productsRef.get()
        // A failed fetch throws from await here, so then no cleanup or insert runs.
        val remoteProducts = productsColRef.await().documents

        // Clean-up local tables
        val remoteProductsToDeleteIds = remoteProducts.map { it.id }
        localProductsDao.cleanupTable(remoteProductsToDeleteIds, "product")

        val templatesDbEntities = remoteProducts
            .mapNotNull { document ->
                document.toObject(Product::class.java)?.apply {
                    // Rows are keyed by the Firestore document id, overriding any id in the body.
                    id = document.id
                }?.asRoomEntity()
            }.toTypedArray()

        localProductsDao.insertProduct(*templatesDbEntities)
    }

    companion object {
        private const val PRODUCTS = "products"
    }
}
