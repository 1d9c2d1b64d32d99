/*
 * Wraps a contrast filter controlled by one integer. The setter maps that integer for the filter,
 * and the stored integer alone feeds putValues, the digest, equality and the hash.
 */
package app.filters

import app.filter.ContrastFilter
import java.security.MessageDigest

class ContrastFilterTransformation : BaseFilterTransformation2<ContrastFilter>(ContrastFilter()) {

    private var contrast = 25

    init {
        setContrast(25)
    }

    override fun putValues(map: MutableMap<String, Any>?) {
        map?.run {
            put("contrast",contrast)
        }
    }

    fun setContrast(contrast: Int) {
        this.contrast = contrast
        // The filter's contrast comes from mapRange with bounds 0 to 4, a wider span than the 0 to
        // 1 used for threshold or bulge radius.
        filter.contrast = mapRange(contrast, 0f, 4f)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        val value = "com.quadatro.filters.$ID$contrast".toByteArray(CHARSET)
        messageDigest.update(value)
    }

    override fun setStrength(strength: Int) {
        setContrast(strength)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This neither checks the exact class nor calls super.equals. Equality rests on contrast
        // alone, matching hashCode below, which is also derived only from contrast.
        return other is ContrastFilterTransformation && contrast == other.contrast
    }

    override fun hashCode(): Int {
        return contrast * 10 - 574502993
    }

    override fun toString(): String {
        return "ContrastFilterTransformation(contrast=$contrast)"
    }

    companion object {
        private const val ID = "ContrastFilterTransformation.1"
    }

}
