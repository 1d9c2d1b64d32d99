/*
 * Wraps a luminance-threshold filter controlled by one integer threshold. The setter stores it and
 * sends a mapped float to the filter. The stored integer feeds putValues, the digest, equals and
 * hashCode, and the strength control routes to the same setter.
 */
package app.filters

import app.filter.LuminanceThresholdFilter
import java.security.MessageDigest

class LuminanceThresholdFilterTransformation : BaseFilterTransformation2<LuminanceThresholdFilter>(LuminanceThresholdFilter()) {

    private var threshold = 50

    init {
        // Pushes the default threshold of 50 to the filter, so it holds the mapped value before
        // any caller changes it.
        setThreshold(50)
    }

    override fun putValues(map: MutableMap<String, Any>?) {
        map?.run {
            put("threshold", threshold)
        }
    }

    fun setThreshold(threshold: Int) {
        this.threshold = threshold
        filter.threshold = mapRange(threshold, 0f, 1f)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        val value = "com.quadatro.filters.$ID$threshold".toByteArray(CHARSET)
        messageDigest.update(value)
    }

    /**
     * The generic strength control maps straight onto the threshold.
     */
    override fun setStrength(strength: Int) {
        setThreshold(strength)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The exact-class check keeps subclasses from comparing equal, and super.equals lets the
        // base class reject a match before the threshold is compared.
        if (!super.equals(other)) return false

        other as LuminanceThresholdFilterTransformation

        if (threshold != other.threshold) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + threshold
        return result
    }

    override fun toString(): String {
        return "LuminanceThresholdFilterTransformation(threshold=$threshold)"
    }

    companion object {
        private const val ID = "LuminanceThresholdFilterTransformation.1"
    }

}
