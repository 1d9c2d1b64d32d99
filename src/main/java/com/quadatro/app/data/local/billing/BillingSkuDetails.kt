/*
 * Room table row, one per SKU ID, storing the SKU's type, price text and raw JSON.
 */
package com.quadatro.app.data.local.billing

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "billing_sku_details")
data class BillingSkuDetails(
    @PrimaryKey var skuID: String = "",
    var skuType: String = "",
    var skuPrice: String = "",
    var originalJson: String = ""
)
