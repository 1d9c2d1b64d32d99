/*
 * Adapts a sharpen filter to an integer sharpness whose setter forwards it through toRange with
 * bounds -4 and 4 into the model. Every assignment, including setValue and init, goes through that
 * setter, and params, the digest and equality read the stored integer.
 */
package app.filters

import app.filter.SharpenFilter
import java.security.MessageDigest

class SharpenFilterTransformation : EditorViewModel<SharpenFilter>(SharpenFilter()) {

    var sharpness = 50
        set(value) {
            field = value
            model.sharpness = value.toRange(-4f, 4f)
        }

    init {
        sharpness = 50
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.put("sharpness", sharpness)
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update("$ID${sharpness}".toByteArray(CHARSET))

    override fun setValue(value: Int) {
        sharpness = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class state must also match before sharpness is compared.
        if (!super.equals(other)) return false

        other as SharpenFilterTransformation

        if (sharpness != other.sharpness) return false

        return true
    }

    /**
     * With super hash h and sharpness 50 this yields 31*h + 50.
     */
    override fun hashCode() = 31 * super.hashCode() + sharpness

    override fun toString() = "SharpenFilterTransformation(sharpness=$sharpness)"

    companion object {
        private const val ID = "com.quadatro.filters.SharpenFilterTransformation.1"
    }
}
