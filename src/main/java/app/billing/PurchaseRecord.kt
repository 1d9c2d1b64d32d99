package app.billing

/** One purchase as the store reports it; expirationTime -1 = no expiration. */
data class PurchaseRecord(
    val productId: String,
    val purchaseTime: Long,
    val isActive: Boolean = true,
    val expirationTime: Long = -1L,
    val isInTrial: Boolean = false,
)
