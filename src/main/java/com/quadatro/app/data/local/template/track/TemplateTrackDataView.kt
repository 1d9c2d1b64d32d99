/*
 * Flattened row of a tracked template and its optional product; asDomain turns it into
 * TemplateTrackData and rebuilds the nested Product2 only when pid is present.
 */
package com.quadatro.app.data.local.template.track

import product.Product2
import com.quadatro.app.domain.model.CollectionType
import app.model.TemplateTrackData

/**
 * A tracked template together with its purchase and collection details.
 */
data class TemplateTrackDataView(
    val userCreatedTemplateId: String,
    val firestoreTemplateId: String,
    val pid: String?,
    val productId: String?,
    val productType: String?,
    val purchaseType: String?,
    val firestoreCollectionId: String,
    val firestoreCollectionCodeName: String,
    val collectionType: Int,
    val purchaseTime: Long?,
    val isActive: Boolean?,
){
    /**
     * When a product exists, a null purchaseTime becomes 0L and a null isActive becomes false.
     * collectionType is used as an index into CollectionType.values(), so 0 gives the first
     * declared constant and any value outside that range throws.
     */
    fun asDomain(): TemplateTrackData {
        return com.quadatro.app.data.local.templateTrackData(
            userCreatedTemplateId = userCreatedTemplateId,
            firestoreTemplateId = firestoreTemplateId,
            // No product found by the left join (pid null): a free template.
            product = if (pid == null) null else Product2(
                id = pid,
                productId = productId,
                productType = productType,
                purchaseType = purchaseType,
                purchaseTime = purchaseTime ?: 0L,
                isActive = isActive ?: false
            ),
            firestoreCollectionId = firestoreCollectionId,
            firestoreCollectionCodeName = firestoreCollectionCodeName,
            collectionType = CollectionType.values()[collectionType],
        )
    }
}
