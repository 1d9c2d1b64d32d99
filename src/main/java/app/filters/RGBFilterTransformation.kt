/*
 * Scales red, green and blue through three integer properties, each starting at 100 and each
 * forwarded through toRange with bounds 0 and 1 into the matching model channel. setValue drives
 * only red, so green and blue change through their properties directly. The init block runs all
 * three setters so the model starts with the defaults, and params, digest and equality cover all
 * three channels.
 */
package app.filters

import app.filter.RGBFilter
import java.security.MessageDigest

class RGBFilterTransformation : EditorViewModel<RGBFilter>(RGBFilter()) {

    var red = 100
        set(value) {
            field = value
            model.red = value.toRange(0f, 1f)
        }
    var green: Int = 100
        set(value) {
            field = value
            model.green = value.toRange(0f, 1f)
        }
    var blue: Int = 100
        set(value) {
            field = value
            model.blue = value.toRange(0f, 1f)
        }

    init {
        red = 100
        green = 100
        blue = 100
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.run {
            put("red", red)
            put("green", green)
            put("blue", blue)
        }
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update(("${ID}${red}${green}${blue}").toByteArray(CHARSET))

    override fun setValue(value: Int) {
        red = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RGBFilterTransformation

        if (red != other.red) return false
        if (green != other.green) return false
        if (blue != other.blue) return false

        return true
    }

    override fun hashCode() = ((super.hashCode() * 31 + red) * 31 + green) * 31 + blue

    override fun toString() = "EmbossFilterTransformation(red=${red}" +
            ",green=${green}" +
            ",blue=${blue})"

    companion object {
        private const val ID = "com.quadatro.filters.EmbossFilterTransformation.1"
    }
}
