/*
 * Room table row, one per SKU, holding a purchase's active flag, purchase and expiration times,
 * and trial flag.
 */
package com.quadatro.app.data.local.billing

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "billing_purchase_details")
data class BillingPurchaseDetails(
    @PrimaryKey var skuID: String,
    var isActive: Boolean = true,
    var purchaseTime: Long = 0L,
    var expirationTime: Long = -1L,
    var isTrial: Boolean = false
)
