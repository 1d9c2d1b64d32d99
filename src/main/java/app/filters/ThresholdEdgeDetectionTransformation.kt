/*
 * Wraps a PairFilterGroup as a Glide transformation with an integer size and a float threshold.
 * Each setting is applied by reaching into the group's filter list at index 1 through a safe cast.
 * When the element there is not of the expected type, the cast yields null and the value is only
 * recorded, not applied. Either way, the value still reaches the parameter map, cache key,
 * equality and hash, and setLevel changes only size.
 */
package app.filters

import app.filter.GrayscaleFilter
import app.filter.PairFilterGroup
import app.filter.TexelSizeFilter
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class ThresholdEdgeDetectionTransformation :
    BaseFilterTransformation2<PairFilterGroup>(PairFilterGroup()) {
    private var size = 25
    private var threshold = .9f

    init {
        setSize(size)
        setThreshold(threshold)
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.let {
            it["size"] = size
            it["threshold"] = threshold
        }
    }

    fun setSize(size: Int) {
        this.size = size

        // The size is held between 0 and 6, so the default 25 reaches the filter as 6.0f.
        val newSize = clamp(size.toFloat(), 0.0f, 6.0f)
        val sizeFilter = filter.filters[1] as? TexelSizeFilter
        sizeFilter?.run { updateTexelSize(newSize) }
    }

    fun setThreshold(threshold: Float) {
        this.threshold = threshold

        val grayscale = filter.filters[1] as? GrayscaleFilter
        // Inside run the receiver is the filter, so this.threshold is the filter's field while the
        // bare threshold is the argument.
        grayscale?.run { this.threshold = threshold }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.quadatro.filters.GPUImageThresholdEdgeDetectionFilter.1$size$threshold".toByteArray(Key.CHARSET))
    }

    override fun setLevel(level: Int) {
        setSize(level)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ThresholdEdgeDetectionTransformation

        if (size != other.size) return false
        if (threshold != other.threshold) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + size
        result = 31 * result + threshold.hashCode()
        return result
    }

    override fun toString(): String {
        return "GPUImageThresholdEdgeDetectionFilter(size=$size, threshold=$threshold)"
    }

    companion object
}
