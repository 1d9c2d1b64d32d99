/*
 * Wraps a SharpenFilter as a Glide transformation whose single integer size setting is rescaled
 * into the filter's size. The size also serves as the generic level and goes into the parameter
 * map under "size". It takes part in the disk cache key, equality and hash, so two instances with
 * the same size compare equal and share a cache key.
 */
package app.filters

import app.filter.SharpenFilter
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class BlurTransformation : BaseFilterTransformation2<SharpenFilter>(SharpenFilter()) {
    private var size = 100

    /**
     * Sends the default 100 through setSize, so the filter starts at 1.0f.
     */
    init {
        setSize(size)
    }

    fun setSize(size: Int) {
        this.size = size
        // Levels 0..100 map to 0..1, so the default 100 gives 1.0f.
        filter.size = mapRange(size, 0.0f, 1.0f)
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.let {
            it["size"] = size
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.quadatro.filters.BlurTransformation.1$size".toByteArray(Key.CHARSET))
    }

    override fun setLevel(level: Int) {
        setSize(level)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BlurTransformation

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + size
        return result
    }

    override fun toString(): String {
        return "BlurTransformation(size=$size)"
    }

    companion object
}
