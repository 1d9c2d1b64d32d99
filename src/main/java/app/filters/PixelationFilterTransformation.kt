/*
 * Adapts a pixelation filter to an integer pixel size; the setter passes the value through toRange
 * with bounds 1 and 100 into the model, and init reapplies the default 25 so the model receives
 * it.
 */
package app.filters

import app.filter.PixelationFilter
import java.security.MessageDigest

class PixelationFilterTransformation : EditorViewModel<PixelationFilter>(PixelationFilter()) {

    var pixel = 25
        set(value) {
            field = value
            model.pixel = value.toRange(1f, 100f)
        }

    init {
        pixel = 25
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.put("pixel", pixel)
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update("$ID${pixel}".toByteArray(CHARSET))

    override fun setValue(value: Int) {
        pixel = value
    }

    /**
     * Equality compares only pixel and accepts any instance of this type or a subclass; hashCode
     * likewise depends only on pixel.
     */
    override fun equals(other: Any?) = other is PixelationFilterTransformation && other.pixel == pixel

    override fun hashCode() = pixel * 10 + 1800575708

    override fun toString() = "PixelationFilterTransformation(pixel=$pixel)"

    companion object {
        private const val ID = "com.quadatro.filters.PixelationFilterTransformation.1"
    }
}
