/*
 * Configures a halftone filter with one float, the fractional width of a pixel, starting at 0.01.
 * The value reaches the model in init, while params, the digest and equality read the property
 * itself.
 */
package app.filters

import app.filter.HalftoneFilter
import java.security.MessageDigest

class HalftoneFilterTransformation : EditorViewModel<HalftoneFilter>(HalftoneFilter()) {

    var fractionalWidthOfAPixel = 0.01f

    init {
        model.fractionalWidthOfAPixel = fractionalWidthOfAPixel
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.put("fractionalWidthOfAPixel", fractionalWidthOfAPixel)
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update("$ID${fractionalWidthOfAPixel}".toByteArray(CHARSET))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HalftoneFilterTransformation

        if (fractionalWidthOfAPixel != other.fractionalWidthOfAPixel) return false

        return true
    }

    override fun hashCode(): Int {
        val result = super.hashCode()
        return 31 * result + fractionalWidthOfAPixel.hashCode()
    }

    override fun toString() = "HalftoneFilterTransformation(fractionalWidthOfAPixel=" +
            "${fractionalWidthOfAPixel})"

    companion object {
        private const val ID = "com.quadatro.filters.HalftoneFilterTransformation.1"
    }
}
