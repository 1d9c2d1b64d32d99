package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.product.ProductEntity
import gd.m_2

data class Product(
    var id: String? = null,
    @get:m_2("product_id")
    @set:m_2("product_id")
    var productId: String? = null,
    @get:m_2("product_type")
    @set:m_2("product_type")
    var productType: String? = null,
) : RoomMappable<ProductEntity> {
    override fun asRoomEntity(): ProductEntity {
        // A null id throws NullPointerException. Type is always the literal "item", independent of
        // productType.
        return ProductEntity(
            id = id!!,
            productId = productId,
            productType = productType,
            type = "item"
        )
    }
}
