/*
 * Room queries on products. They cover a replacing insert, a delete limited to one product_type,
 * and reads that return ProductWithPrice once or as Flows. @Transaction on every read makes the
 * product query and its relation loads run as one unit.
 */
package com.quadatro.app.data.local.product

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface ProductDao {
    /**
     * A product that conflicts with a stored row replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProduct(vararg products: ProductEntity)

    /**
     * Lists all products with their relations; an empty table gives an empty list.
     */
    @Transaction
    @Query("select * from products")
    suspend fun getProducts(): List<ProductWithPrice>

    /**
     * Yields null when no row matches, and the first row when several share the productId.
     */
    @Transaction
    @Query("select * from products where product_id = :productId")
    suspend fun getProductById(productId: String): ProductWithPrice?

    @Transaction
    @Query("select * from products where purchase_type = :purchaseType")
    suspend fun getProductsByPurchaseType(purchaseType: String): List<ProductWithPrice>

    /**
     * A collection's product is the one whose product_id is the collection's code name.
     */
    @Transaction
    @Query("select p.* from products p inner join collections c on p.product_id = c.code_name where c.id = :collectionId")
    suspend fun getProductForCollectionId(collectionId: String): ProductWithPrice?

    /**
     * Only rows of the given product type are removed, so rows of other types stay.
     */
    @Query("delete from products where product_type = :collectionId and id not in (:productIds)")
    suspend fun cleanupTable(productIds: List<String>, collectionId: String)

    /**
     * Emits again when products or any table its relations read from changes.
     */
    @Transaction
    @Query("select * from products")
    fun flowProducts(): Flow<List<ProductWithPrice>>

    @Transaction
    @Query("select * from products where purchase_type = :purchaseType")
    fun flowProductsByPurchaseType(purchaseType: String): Flow<List<ProductWithPrice>>
}
