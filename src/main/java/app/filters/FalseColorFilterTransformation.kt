/*
 * Configures a false-color filter with two colours held as three-float arrays. It has no setter or
 * setValue: the arrays are assigned to the model once in init, and the digest, params, equality
 * and hash all read the arrays by content rather than by identity.
 */
package app.filters

import app.filter.FalseColorFilter
import java.security.MessageDigest

class FalseColorFilterTransformation : EditorViewModel<FalseColorFilter>(FalseColorFilter()) {

    var firstColor = floatArrayOf(0f, 0f, 0.5f)
    var secondColor = floatArrayOf(1f, 0f, 0f)

    init {
        model.firstColor = firstColor
        model.secondColor = secondColor
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.put("firstColor", firstColor)
        params?.put("secondColor", secondColor)
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update("$ID${firstColor.contentToString()}${secondColor.contentToString()}".toByteArray(CHARSET))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FalseColorFilterTransformation

        if (!firstColor.contentEquals(other.firstColor)) return false
        if (!secondColor.contentEquals(other.secondColor)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + firstColor.contentHashCode()
        result = 31 * result + secondColor.contentHashCode()
        return result
    }

    override fun toString() = "FalseColorFilterTransformation(firstColor=$firstColor" +
            ",secondColor=$secondColor)"

    companion object {
        private const val ID = "com.quadatro.filters.FalseColorFilterTransformation.1"
    }
}
