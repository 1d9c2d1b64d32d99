/*
 * Adapts a product DAO to the app's product repository contract, converting between stored rows
 * and Product2 domain objects. Writes turn each Product2 into a ProductEntity before one batch
 * insert, and reads map rows back through asDomain. The two flow methods wrap DAO flows in small
 * Flow classes whose collectors map each emitted list on its way downstream.
 */
package app.data.repository

import product.Product2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.quadatro.app.data.local.product.ProductDao
import com.quadatro.app.data.local.product.ProductEntity
import com.quadatro.app.data.local.product.ProductWithPrice

class ProductRepository(
    private val dao: ProductDao
) : app.repository.ProductRepository{

    /**
     * Builds all entities first and passes them in a single vararg call, so an empty list reaches
     * the DAO as a call with no entities.
     */
    override suspend fun insertProducts(products: List<Product2>) {
        dao.insertProduct(
            *products.map {
                // The stored id falls back to productId when the product has no id, so a product
                // with id null and productId "x" is stored under key "x".
                ProductEntity(
                    id = it.id ?: it.productId.orEmpty(),
                    productId = it.productId,
                    productType = it.productType,
                    purchaseType = it.purchaseType
                )
            }.toTypedArray()
        )
    }

    override suspend fun getProducts(): List<Product2> = dao.getProducts().map { it.asDomain() }

    override suspend fun getProductById(productId: String): Product2? = dao.getProductById(productId)?.asDomain()

    /**
     * The purchase type is fixed to the literal "subscription" here, while
     * flowProductsByPurchaseType takes it as a parameter.
     */
    override suspend fun getSubscriptionProducts(): List<Product2>? = dao.getProductsByPurchaseType(purchaseType = "subscription").map { it.asDomain() }

    override suspend fun getProduct(collectionId: String): Product2? = dao.getProductForCollectionId(collectionId)?.asDomain()

    /**
     * Hands the given ids and collection straight to cleanupTable and returns its result.
     */
    override suspend fun updateProducts(productIds: List<String>, collectionId: String) = dao.cleanupTable(productIds = productIds, collectionId = collectionId)

    override fun flowProducts(): Flow<List<Product2>> {
        return ProductFlow(dao.flowProducts())
    }

    /** Maps every list emitted by the upstream flow to domain products. */
    class ProductFlow(
        private val upstream: Flow<List<ProductWithPrice>>
    ) : Flow<List<Product2>>{

        /**
         * Each collect starts a fresh collection of the upstream flow, so the flow stays cold and
         * every collector gets its own stream.
         */
        override suspend fun collect(collector: FlowCollector<List<Product2>>) {
            upstream.collect(ProductFlowCollector(collector))
        }

        private class ProductFlowCollector(
            private val downstream: FlowCollector<List<Product2>>
        ) : FlowCollector<List<ProductWithPrice>> {
            /**
             * Because downstream.emit suspends, a slow collector also holds back the upstream
             * flow; no list is buffered here.
             */
            override suspend fun emit(value: List<ProductWithPrice>) {
                downstream.emit(
                    value = value.map { it.asDomain() }
                )
            }
        }
    }

    override fun flowProductsByPurchaseType(purchaseType: String): Flow<List<Product2>> {
        return PurchaseTypeFlow(
            upstream = dao.flowProductsByPurchaseType(purchaseType = purchaseType)
        )
    }

    /** Maps every list emitted by the upstream flow to domain products. */
    class PurchaseTypeFlow(
        private val upstream: Flow<List<ProductWithPrice>>
    ) : Flow<List<Product2>>{

        /**
         * Same mapping as ProductFlow, applied to rows the DAO has already filtered by purchase
         * type.
         */
        override suspend fun collect(collector: FlowCollector<List<Product2>>) {
            upstream.collect(PurchaseTypeFlowCollector(collector))
        }

        private class PurchaseTypeFlowCollector(
            private val downstream: FlowCollector<List<Product2>>
        ) : FlowCollector<List<ProductWithPrice>> {
            override suspend fun emit(value: List<ProductWithPrice>) {
                downstream.emit(
                    value = value.map { it.asDomain() }
                )
            }
        }

    }
}
