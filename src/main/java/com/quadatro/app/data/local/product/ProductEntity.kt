/*
 * Room row for the products table; asDomain copies its four stored columns into Product2 and
 * passes no price, purchase or translation data.
 */
package com.quadatro.app.data.local.product

import androidx.room.Entity
import androidx.room.PrimaryKey
import product.Product2

@Entity(tableName = "products")
data class ProductEntity(
    @PrimaryKey
    var id: String,

    var productId: String? = null,
    var productType: String? = null,
    var purchaseType: String? = null
) {
    fun asDomain(): Product2 = Product2(
        id = this.id,
        productId = this.productId,
        productType = this.productType,
        purchaseType = this.purchaseType,
    )
}
