/*
 * Adapts a saturation filter to an integer setting whose setter passes the value through toRange
 * with bounds 0 and 2 into the model. setValue, init and direct assignment share that setter,
 * while params, the digest and equals/hashCode read the stored integer.
 */
package app.filters

import app.filter.SaturationFilter
import java.security.MessageDigest

class SaturationFilterTransformation : EditorViewModel<SaturationFilter>(SaturationFilter()) {

    var saturation = 50
        set(value) {
            field = value
            model.saturation = value.toRange(0f, 2f)
        }

    /**
     * The initializer alone skips the setter; this reassignment pushes the default 50 into the
     * model.
     */
    init {
        saturation = 50
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.put("saturation", saturation)
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update("$ID${saturation}".toByteArray(CHARSET))

    override fun setValue(value: Int) {
        saturation = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SaturationFilterTransformation

        if (saturation != other.saturation) return false

        return true
    }

    override fun hashCode() = 31 * super.hashCode() + saturation

    override fun toString() = "SaturationFilterTransformation(saturation=$saturation)"

    companion object {
        private const val ID = "com.quadatro.filters.SaturationFilterTransformation.1"
    }
}
