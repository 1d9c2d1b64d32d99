/*
 * Wraps a SolarizeFilter as a Glide transformation with one integer threshold that is scaled and
 * bounded into the filter's threshold. The raw threshold is what is stored, placed in the
 * parameter map, added to the cache key and compared in equals and hashCode. setLevel forwards to
 * setThreshold.
 */
package app.filters

import app.filter.SolarizeFilter
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class SolarizeFilterTransformation : BaseFilterTransformation2<SolarizeFilter>(SolarizeFilter()) {
    private var threshold = 50

    init {
        // Passes the literal 50, the same value as the field's initializer, so the filter starts
        // at 0.5f.
        setThreshold(50)
    }

    fun setThreshold(threshold: Int) {
        this.threshold = threshold
        // Integer levels 0..100 scale to 0..1: the default 50 gives 0.5f, and 0 or less gives
        // 0.0f.
        filter.threshold = clamp(threshold / 100.0f, 0.0f, 1.0f)
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.let {
            it["threshold"] = threshold
        }
    }

    /**
     * Encoded with Key.CHARSET for Glide's disk cache digest, so equal thresholds produce the same
     * key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.quadatro.filters.SolarizeFilterTransformation.1$threshold".toByteArray(Key.CHARSET))
    }

    override fun setLevel(level: Int) {
        setThreshold(level)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SolarizeFilterTransformation

        if (threshold != other.threshold) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + threshold
        return result
    }

    override fun toString(): String {
        return "SolarizeFilterTransformation(threshold=$threshold)"
    }

    companion object
}
