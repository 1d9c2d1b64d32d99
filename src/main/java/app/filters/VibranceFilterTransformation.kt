/*
 * Wraps a VibranceFilter as a Glide transformation with one integer vibrance setting that is
 * rescaled into the filter's vibrance. The raw integer is kept and shared by the parameter map,
 * the disk cache key, equals and hashCode. setLevel lets generic level controls drive it.
 */
package app.filters

import app.filter.VibranceFilter
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class VibranceFilterTransformation : BaseFilterTransformation2<VibranceFilter>(VibranceFilter()) {
    private var vibrance = 50

    /**
     * Runs after the field initializer and pushes the default 50 into the filter at construction.
     */
    init {
        setVibrance(vibrance)
    }

    fun setVibrance(vibrance: Int) {
        this.vibrance = vibrance
        // Levels 0..100 map to -1.2..1.2: the default 50 gives 0.0f.
        filter.vibrance = mapRange(vibrance, -1.2f, 1.2f)
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.let {
            it["vibrance"] = vibrance
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.quadatro.filters.VibranceFilterTransformation.1$vibrance".toByteArray(Key.CHARSET))
    }

    override fun setLevel(level: Int) {
        setVibrance(level)
    }

    /**
     * Requires the exact same class and agreement from the base class's equals before comparing
     * vibrance, so a subclass instance never equals one of this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VibranceFilterTransformation

        if (vibrance != other.vibrance) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + vibrance
        return result
    }

    override fun toString(): String {
        return "VibranceFilterTransformation(vibrance=$vibrance)"
    }

    companion object
}
