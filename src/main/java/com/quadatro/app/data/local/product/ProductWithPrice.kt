/*
 * Room relation result that joins a product row to its sku details and purchase details, both
 * matched from productId to skuId, and to every translation whose itemId equals the product id.
 * asDomain flattens these into one Product2 and fills in fallback values where a related row is
 * absent.
 */
package com.quadatro.app.data.local.product

import androidx.room.Embedded
import androidx.room.Relation
import product.Product2
import com.quadatro.app.data.local.billing.BillingPurchaseDetails
import com.quadatro.app.data.local.billing.BillingSkuDetails
import com.quadatro.app.data.local.translation.TranslationEntity

data class ProductWithPrice(
    @Embedded
    val product: ProductEntity,

    @Relation(
        entity = BillingSkuDetails::class,
        parentColumn = "productId",
        entityColumn = "skuId"
    )
    var skuDetails: BillingSkuDetails? = null,

    @Relation(
        entity = BillingPurchaseDetails::class,
        parentColumn = "productId",
        entityColumn = "skuId"
    )
    var purchaseDetails: BillingPurchaseDetails? = null,

    @Relation(
        parentColumn = "id",
        entityColumn = "itemId"
    )
    var translations: List<TranslationEntity>? = null
) {
    /**
     * With no purchase row, purchaseTime is 0, expirationTime is -1 and both flags are false. With
     * no sku row, price and JSON are null, and null translations become an empty list.
     */
    fun asDomain(): Product2 = Product2(
        id = product.id,
        productId = product.productId,
        productType = product.productType,
        purchaseType = product.purchaseType,
        productPriceFormatted = skuDetails?.skuPrice,
        originalJson = skuDetails?.originalJson,
        purchaseTime = purchaseDetails?.purchaseTime ?: 0L,
        translations = translations?.map { it.asDomain() } ?: listOf(),
        expirationTime = purchaseDetails?.expirationTime ?: -1L,
        isActive = purchaseDetails?.isActive ?: false,
        isTrial = purchaseDetails?.isTrial ?: false,
    )

}
