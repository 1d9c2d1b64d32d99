/*
 * Writes billing data to the local database: purchase records become BillingPurchaseDetails rows
 * and product details become BillingSkuDetails rows, with each list stored through BillingDao in a
 * single call.
 */
package app.data.repository

import app.billing.ProductDetailsInfo
import app.billing.PurchaseRecord
import app.repository.PurchaseRepository
import com.quadatro.app.data.local.billing.BillingDao
import com.quadatro.app.data.local.billing.BillingPurchaseDetails
import com.quadatro.app.data.local.billing.BillingSkuDetails

class BillingRepositoryImpl(private val billingDao: BillingDao) : PurchaseRepository {
    override suspend fun insertColorPalettes(purchases: List<PurchaseRecord>) {
        // Each purchase is copied field by field, productId into skuID and isInTrial into isTrial,
        // then the array is spread as varargs.
        billingDao.insertPurchaseDetails(*purchases
            .map {
                BillingPurchaseDetails(
                    skuID = it.productId,
                    isActive = it.isActive,
                    purchaseTime = it.purchaseTime,
                    expirationTime = it.expirationTime,
                    isTrial = it.isInTrial
                )
            }.toTypedArray())
    }

    override suspend fun insertColorGroups(skus: List<ProductDetailsInfo>) {
        // The raw product json is kept as originalJson next to the parsed id, type and price.
        billingDao.insertSkuDetails(*skus
            .map {
                BillingSkuDetails(
                    skuID = it.sku,
                    skuType = it.type,
                    skuPrice = it.price,
                    originalJson = it.json
                )
            }.toTypedArray()
        )
    }
}
