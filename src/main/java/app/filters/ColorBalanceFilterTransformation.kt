/*
 * Stores color-balance settings for a wrapped filter and copies them to it as they are set. Only
 * midtones is an integer that goes through mapRange. Shadows, highlights and luminosity
 * preservation are passed as they are. The stored fields feed putValues, the digest and equality,
 * so those stay consistent with what was last set.
 */
package app.filters

import app.filter.ColorBalanceFilter
import java.security.MessageDigest

class ColorBalanceFilterTransformation : BaseFilterTransformation2<ColorBalanceFilter>(ColorBalanceFilter()) {

    var shadows = floatArrayOf(0f, 0f, 0f)
    private var midtones = 50
    var highlights = floatArrayOf(0f, 0f, 0f)
    var preserveLuminosity = false

    /**
     * Shadows and highlights start at zero in every channel, midtones at 50 and luminosity
     * preservation off. Each is copied to the filter so it matches the fields before any setter
     * runs.
     */
    init {
        shadows = floatArrayOf(0f, 0f, 0f)
        filter.shadows = shadows
        setMidtones(50)
        highlights = floatArrayOf(0f, 0f, 0f)
        filter.highlights = highlights
        preserveLuminosity = false
        filter.preserveLuminosity = preserveLuminosity
    }

    override fun putValues(map: MutableMap<String, Any>?) {
        map?.run {
            put("midtones", midtones)
            put("showdows", shadows)
            put("highlights", highlights)
            put("preserveLuminosity", preserveLuminosity)
        }
    }

    fun setMidtones(midtones: Int) {
        this.midtones = midtones
        // Integer division gives three channel inputs from one setting. Midtones 50 yields
        // mapRange of 50, 25 and 16, so the three channels get decreasing shares.
        filter.midtones = floatArrayOf(mapRange(midtones, 0f, 1f), mapRange(midtones / 2, 0f, 1f), mapRange(midtones / 3, 0f, 1f))
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        // contentToString writes the array elements themselves, so two arrays with equal contents
        // add the same text to the digest.
        val value = "com.quadatro.filters.$ID${shadows.contentToString()}$midtones${highlights.contentToString()}$preserveLuminosity".toByteArray(CHARSET)
        messageDigest.update(value)
    }

    override fun setStrength(strength: Int) {
        setMidtones(strength)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ColorBalanceFilterTransformation

        // Arrays are compared by content here and hashed by content below, which keeps equals and
        // hashCode consistent.
        if (!shadows.contentEquals(other.shadows)) return false
        if (midtones != other.midtones) return false
        if (!highlights.contentEquals(other.highlights)) return false
        if (preserveLuminosity != other.preserveLuminosity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shadows.contentHashCode()
        result = 31 * result + midtones
        result = 31 * result + highlights.contentHashCode()
        result = 31 * result + preserveLuminosity.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorBalanceFilterTransformation(showdows=$shadows,midtones=$midtones,highlights=$highlights,preserveLuminosity=$preserveLuminosity)"
    }

    companion object {
        private const val ID = "ColorBalanceFilterTransformation.1"
    }

}
