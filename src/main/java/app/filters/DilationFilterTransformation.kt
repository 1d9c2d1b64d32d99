/*
 * Wraps a dilation filter whose radius is fixed at construction, default 1. No member here changes
 * it afterwards, so putValues, the digest, equals and hashCode all read the constructor value.
 */
package app.filters

import app.filter.DilationFilter
import java.security.MessageDigest

/**
 * The radius goes straight to the DilationFilter constructor and is also kept as a property for
 * the other members.
 */
class DilationFilterTransformation(private val radius: Int = 1) : BaseFilterTransformation2<DilationFilter>(DilationFilter(radius)) {

    override fun putValues(map: MutableMap<String, Any>?) {
        map?.run {
            put("radius", radius)
        }
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        // With the default radius, the digested text is the prefix and ID followed by 1.
        val value = "com.quadatro.filters.$ID$radius".toByteArray(CHARSET)
        messageDigest.update(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as DilationFilterTransformation

        if (radius != other.radius) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + radius
        return result
    }

    override fun toString(): String {
        return "DilationFilterTransformation(radius=$radius)"
    }

    companion object {
        private const val ID = "DilationFilterTransformation.1"
    }

}
