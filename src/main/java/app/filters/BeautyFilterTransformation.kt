/*
 * Wraps a BeautyFilter as a Glide transformation with three settings: an integer beauty level that
 * is rescaled before it reaches the filter, and bright and tone levels that are passed through as
 * floats. Each setter stores the raw value and then pushes it into the filter. The parameter map,
 * disk cache key and equality therefore all reflect the last values set.
 */
package app.filters

import app.filter.BeautyFilter
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class BeautyFilterTransformation : BaseFilterTransformation2<BeautyFilter>(BeautyFilter()) {
    private var beautyLevel = 42

    private var brightLevel = .34f
    private var toneLevel = .47f

    /**
     * Runs after the property initializers above it, so the defaults reach the filter at
     * construction. The beauty call first reads the filter's own tone, and setToneLevel then
     * replaces it with 0.47.
     */
    init {
        setBeautyLevel(beautyLevel)
        setBrightLevel(brightLevel)
        setToneLevel(toneLevel)
    }

    fun setBeautyLevel(beautyLevel: Int) {
        this.beautyLevel = beautyLevel
        // Levels 0..100 map to 0..1: the default 42 gives 0.42f.
        filter.updateLevels(mapRange(beautyLevel, 0.0f, 1.0f), filter.toneLevel)
    }

    fun setBrightLevel(brightLevel: Float) {
        this.brightLevel = brightLevel
        filter.brightLevel = brightLevel
    }

    fun setToneLevel(toneLevel: Float) {
        this.toneLevel = toneLevel
        // Passes the filter's current beauty value back in, so changing tone leaves beauty
        // untouched.
        filter.updateLevels(filter.beautyLevel, toneLevel)
    }

    /**
     * A null map is ignored, and the values written are the raw settings, not the mapped filter
     * values.
     */
    override fun putParams(map: MutableMap<String, Any>?) {
        map?.let {
            it["beauty"] = beautyLevel
            it["brightness"] = brightLevel
            it["tone"] = toneLevel
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.quadatro.filters.BeautyFilterTransformation.1$beautyLevel$brightLevel$toneLevel".toByteArray(Key.CHARSET))
    }

    override fun setLevel(level: Int) {
        setBeautyLevel(level)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BeautyFilterTransformation

        if (beautyLevel != other.beautyLevel) return false
        if (brightLevel != other.brightLevel) return false
        if (toneLevel != other.toneLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + beautyLevel
        result = 31 * result + brightLevel.hashCode()
        result = 31 * result + toneLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeautyFilterTransformation(beautyLevel=$beautyLevel," +
                "brightLevel=$brightLevel,toneLevel=$toneLevel)"
    }

    companion object
}
