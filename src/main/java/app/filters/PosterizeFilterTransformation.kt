/*
 * Wraps a posterize filter whose colour level count comes from one integer; the setter forwards it
 * through toRange with bounds 1 and 50. Assignments from setValue, init and callers all take that
 * setter, and params, the digest and equals/hashCode read the stored integer.
 */
package app.filters

import app.filter.PosterizeFilter
import java.security.MessageDigest

class PosterizeFilterTransformation : EditorViewModel<PosterizeFilter>(PosterizeFilter()) {

    var colorLevels = 10
        set(value) {
            field = value
            model.colorLevels = value.toRange(1f, 50f)
        }

    /**
     * Reassigning here runs the setter, which the property initializer alone does not, so the
     * model gets 10 at construction.
     */
    init {
        colorLevels = 10
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.put("colorLevels", colorLevels)
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update("$ID${colorLevels}".toByteArray(CHARSET))

    override fun setValue(value: Int) {
        colorLevels = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PosterizeFilterTransformation

        if (colorLevels != other.colorLevels) return false

        return true
    }

    override fun hashCode() = 31 * super.hashCode() + colorLevels

    override fun toString() = "PosterizeFilterTransformation(colorLevels=$colorLevels)"

    companion object {
        private const val ID = "com.quadatro.filters.PosterizeFilterTransformation.1"
    }
}
