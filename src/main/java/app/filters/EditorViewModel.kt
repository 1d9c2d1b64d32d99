package app.filters

import app.filter.GlFilter
import java.security.MessageDigest

/**
 * The GL-filter transformation base under the name eleven transformations extend (Emboss, Exposure,
 * FalseColor, Gamma, Halftone, Pixelation, Posterize, RGB, Saturation, Sepia, Sharpen): [model] is
 * the filter, [toRange] maps 0..100, and addParams/updateMessageDigest/setValue are the base hooks
 * under their names here.
 */
abstract class EditorViewModel<T : GlFilter>(model: T) : BaseFilterTransformation2<T>(model) {

    val model: T
        get() = filter

    fun Int.toRange(min: Float, max: Float): Float = mapRange(this, min, max)

    open fun addParams(params: MutableMap<String, Any>?) {}

    open fun updateMessageDigest(messageDigest: MessageDigest) {
        super.updateDigest(messageDigest)
    }

    open fun setValue(value: Int) {}

    override fun putParams(map: MutableMap<String, Any>?) = addParams(map)

    override fun updateDigest(messageDigest: MessageDigest) = updateMessageDigest(messageDigest)

    override fun setLevel(level: Int) = setValue(level)
}
