/*
 * Declares the two billing writes; REPLACE overwrites any row whose key already exists instead of
 * failing.
 */
package com.quadatro.app.data.local.billing

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface BillingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPurchaseDetails(vararg purchaseDetails: BillingPurchaseDetails)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSkuDetails(vararg skuDetails: BillingSkuDetails)
}
