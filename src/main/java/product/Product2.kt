package product

import app.model.Translation2
import java.util.Locale

/**
 * A store product with its price and purchase state. A product is unlocked only while its
 * purchase is active and not past its expiration time (-1 = no expiration).
 */
data class Product2(
    @JvmField val id: String? = null,
    @JvmField val productId: String? = null,
    @JvmField val productType: String? = null,
    @JvmField val purchaseType: String? = null,
    @JvmField val productPriceFormatted: String? = null,
    @JvmField val originalJson: String? = null,
    @JvmField val purchaseTime: Long = 0L,
    @JvmField val translations: List<Translation2> = listOf(),
    @JvmField val expirationTime: Long = -1L,
    @JvmField val isActive: Boolean = false,
    @JvmField val isTrial: Boolean = false,
    /** name, collectionId, codeName: the row id, the code name of the collection a product sells (products join collections on it). */
    @JvmField val name: String? = id,
    /** The product type: "subscription" opens the paywall, "product" the premium screen of [collectionId]. */
    @JvmField val accessType: String? = productType,
    @JvmField val collectionId: String? = id,
    @JvmField val codeName: String? = id,
    /** The latest purchase sorts first. */
    @JvmField val sortOrder: Long = purchaseTime,
) {
    /** The store SKU is the product id. */
    @JvmField
    val sku: String? = productId

    /** The formatted store price. */
    @JvmField
    val price: String? = productPriceFormatted

    val isPurchased: Boolean
        get() = isActive && (expirationTime < 0 || expirationTime > System.currentTimeMillis())

    val isUnlocked: Boolean
        get() = isPurchased

    /** The translation for the device language, else the first one. */
    fun getTranslation(): Translation2? =
        translations.firstOrNull { it.language == Locale.getDefault().language } ?: translations.firstOrNull()
}
