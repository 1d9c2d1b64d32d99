/*
 * Wraps a BrightnessFilter as a Glide transformation whose integer brightness is rescaled into the
 * filter's brightness. The raw integer is what is kept, written to the parameter map, folded into
 * the cache key and compared in equals and hashCode. setLevel is a plain alias for setBrightness.
 */
package app.filters

import app.filter.BrightnessFilter
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class BrightnessFilterTransformation :
    BaseFilterTransformation2<BrightnessFilter>(BrightnessFilter()) {
    private var brightness = 50

    init {
        setBrightness(brightness)
    }

    fun setBrightness(brightness: Int) {
        this.brightness = brightness
        // Levels 0..100 map to -1..1: the default 50 gives 0.0f.
        filter.brightness = mapRange(brightness, -1.0f, 1.0f)
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.let {
            it["brightness"] = brightness
        }
    }

    /**
     * Glide feeds this string, encoded with Key.CHARSET, into the disk cache digest, so each
     * brightness value gets its own cached result.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.quadatro.filters.BrightnessFilterTransformation.1$brightness".toByteArray(Key.CHARSET))
    }

    override fun setLevel(level: Int) {
        setBrightness(level)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BrightnessFilterTransformation

        if (brightness != other.brightness) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + brightness
        return result
    }

    companion object
}
