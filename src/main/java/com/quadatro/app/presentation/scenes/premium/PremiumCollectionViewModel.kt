/*
 * Holds the LiveData that PremiumCollectionActivity observes: one dismiss event and four view
 * states. fetchSkuDetails asks BillingRepository for one SKU's details.
 */
package com.quadatro.app.presentation.scenes.premium

import androidx.lifecycle.MutableLiveData
import ui2.BaseViewModel
import app.billing2.BillingRepository
import app.usecase.collection.GetCollectionWithPreviewsByCodeName
import timber.log.Timber
import app.model.Collection2

class PremiumCollectionViewModel(
    val getCollection: GetCollectionWithPreviewsByCodeName,
    val billingManager: BillingRepository
) : BaseViewModel() {
    // Events
    val dismissEvent = MutableLiveData<Boolean>()

    // View States
    val collectionState = MutableLiveData<Collection2>()
    val subscriptionState = MutableLiveData<Collection2>();
    val fullCollectionState = MutableLiveData<Collection2>()
    val successMessage = MutableLiveData<String>();

    suspend fun fetchSkuDetails(
        sku: String
    ) {
        // The returned details are not stored. Any Exception is logged with the SKU and not
        // rethrown, so the caller carries on.
        try {
            billingManager.getSkuDetails(sku)
        } catch (e: Exception) {
            Timber.e("Failed to get sku details for $sku | maybe you are on staging")
        }
    }
}
