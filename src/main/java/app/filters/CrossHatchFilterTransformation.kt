/*
 * Wraps a crosshatch filter driven by two integers, spacing and line width. Each setter stores its
 * integer and sends a mapped float to the filter. The stored pair feeds putValues, the digest,
 * equals and hashCode, and the strength control moves both settings together.
 */
package app.filters

import app.filter.CrosshatchFilter
import java.security.MessageDigest

class CrossHatchFilterTransformation : BaseFilterTransformation2<CrosshatchFilter>(CrosshatchFilter()) {

    private var spacing = 50
    private var lineWidth = 50

    init {
        setSpacing(50)
        setLineWidth(50)
    }

    override fun putValues(map: MutableMap<String, Any>?) {
        map?.run {
            put("spacing", spacing)
            put("lineWidth", lineWidth)
        }
    }

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
        // Spacing is mapped with bounds 0 to 0.06 and line width with bounds 0 to 0.006. The
        // line-width upper bound is ten times smaller than the spacing one.
        filter.setSpacing(mapRange(spacing, 0f, .06f))
    }

    fun setLineWidth(lineWidth: Int) {
        this.lineWidth = lineWidth
        filter.lineWidth = mapRange(lineWidth, 0f, .006f)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        // With spacing 50 and line width 50, the digested text is the prefix and ID followed by
        // 50,50.
        val value = "com.quadatro.filters.$ID$spacing,$lineWidth".toByteArray(CHARSET)
        messageDigest.update(value)
    }

    /**
     * A single strength sets both values, so strength 30 gives spacing 30 and line width 30.
     */
    override fun setStrength(strength: Int) {
        setSpacing(strength)
        setLineWidth(strength)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CrossHatchFilterTransformation

        if (spacing != other.spacing) return false
        if (lineWidth != other.lineWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + spacing
        result = 31 * result + lineWidth
        return result
    }

    override fun toString(): String {
        return "CrossHatchFilterTransformation(crossHatchSpacing=$spacing,lineWidth=$lineWidth)"
    }

    companion object {
        private const val ID = "CrossHatchFilterTransformation.1"
    }

}
