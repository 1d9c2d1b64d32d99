/*
 * Wraps a HueFilter as a Glide transformation whose integer hue, read as degrees, is bounded,
 * wrapped and converted to radians before it reaches the filter. The raw degree value is what is
 * stored, reported, hashed and used in the cache key, and setLevel sets it directly.
 */
package app.filters

import app.filter.HueFilter
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class HueFilterTransformation : BaseFilterTransformation2<HueFilter>(HueFilter()) {
    private var hue = 25

    init {
        setHue(hue)
    }

    fun setHue(hue: Int) {
        this.hue = hue
        // Bounding to 0..360 and then taking % 360 makes 360 land on 0. As a result, 0 and 360
        // drive the filter identically even though they differ in equals and the cache key.
        val newHue = clamp(hue.toFloat(), 0.0f, 360.0f) % 360
        val pi = 3.1415927f
        // Converts degrees to radians, so the default 25 gives about 0.436f.
        filter.hue = pi * newHue / 180.0f
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.let {
            it["hue"] = hue
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.quadatro.filters.HueFilterTransformation.1$hue".toByteArray(Key.CHARSET))
    }

    override fun setLevel(level: Int) {
        setHue(level)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HueFilterTransformation

        if (hue != other.hue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + hue
        return result
    }

    override fun toString(): String {
        return "HueFilterTransformation(hue=$hue)"
    }

    companion object
}
