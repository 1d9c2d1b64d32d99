/*
 * Wraps a HighlightShadowFilter as a Glide transformation with two integer settings, shadows and
 * highlights. Each is divided by 100 and held between 0 and 1 before it reaches the filter.
 * setLevel moves both together, while the dedicated setters change one at a time. Both raw values
 * feed the cache key, equality and hash.
 */
package app.filters

import app.filter.HighlightShadowFilter
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class HighlightShadowFilterTransformation :
    BaseFilterTransformation2<HighlightShadowFilter>(HighlightShadowFilter()) {
    private var shadows = 0
    private var highlights = 100

    init {
        setShadows(shadows)
        setHighlights(highlights)
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.let {
            it["highlights"] = highlights
            it["showdows"] = shadows
        }
    }

    fun setHighlights(highlights: Int) {
        this.highlights = highlights

        // For example, 100 gives 1.0f, and 250 also gives 1.0f because its quotient 2.5 is held at
        // the upper bound.
        filter.highlights = clamp(highlights.toFloat() / 100.0f, 0.0f, 1.0f)
    }

    fun setShadows(shadows: Int) {
        this.shadows = shadows

        // A negative input such as -20 gives -0.2 before clamping and ends at 0.0f.
        filter.shadows = clamp(shadows.toFloat() / 100.0f, 0.0f, 1.0f)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.quadatro.filters.HighlightShadowFilterTransformation.1$highlights$shadows".toByteArray(Key.CHARSET))
    }

    /**
     * One level drives both settings, so 30 sets highlights and shadows to 0.3f each.
     */
    override fun setLevel(level: Int) {
        setHighlights(level)
        setShadows(level)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HighlightShadowFilterTransformation

        if (highlights != other.highlights) return false
        if (shadows != other.shadows) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + highlights
        result = 31 * result + shadows
        return result
    }

    override fun toString(): String {
        return "HighlightShadowFilterTransformation(highlights=$highlights," +
                "shadows=$shadows)"
    }

    companion object
}
