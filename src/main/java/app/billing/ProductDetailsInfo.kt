package app.billing

/** Store details of one SKU: its type, formatted price and the store's JSON. */
data class ProductDetailsInfo(
    val sku: String,
    val type: String,
    val price: String,
    val json: String,
)
