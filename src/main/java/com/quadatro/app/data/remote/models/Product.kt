/*
 * Maps a Firestore product document into a ProductEntity, reading product_id and product_type
 * through PropertyName.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.product.ProductEntity
import com.google.firebase.firestore.PropertyName

data class Product(
    var id: String? = null,
    @get:PropertyName("product_id")
    @set:PropertyName("product_id")
    var productId: String? = null,
    @get:PropertyName("product_type")
    @set:PropertyName("product_type")
    var productType: String? = null,
) : RoomMappable<ProductEntity> {
    override fun asRoomEntity(): ProductEntity {
        // A null id throws at the !!, and purchaseType is always the constant "item" whatever
        // productType holds.
        return ProductEntity(
            id = id!!,
            productId = productId,
            productType = productType,
            purchaseType = "item"
        )
    }
}
