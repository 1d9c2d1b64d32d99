/*
 * Turns a gamma filter into a transformation set by one integer; the setter keeps the value and
 * passes it through toRange with bounds 0 and 3 into the model's gamma. setValue and init route
 * through the same setter, params and the digest read the stored integer, and equality also defers
 * to the base class.
 */
package app.filters

import app.filter.GammaFilter
import java.security.MessageDigest

class GammaFilterTransformation : EditorViewModel<GammaFilter>(GammaFilter()) {

    var gamma = 40
        set(value) {
            field = value
            model.gamma = value.toRange(0f, 3f)
        }

    init {
        gamma = 40
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.put("gamma", gamma)
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update("$ID${gamma}".toByteArray(CHARSET))

    override fun setValue(value: Int) {
        gamma = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as GammaFilterTransformation

        if (gamma != other.gamma) return false

        return true
    }

    /**
     * With super hash h and gamma 40 this gives 31*h + 40.
     */
    override fun hashCode() = 31 * super.hashCode() + gamma

    override fun toString() = "GammaFilterTransformation(gamma=$gamma)"

    companion object {
        private const val ID = "com.quadatro.filters.GammaFilterTransformation.1"
    }
}
