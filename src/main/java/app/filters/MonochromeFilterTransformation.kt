/*
 * Wraps a monochrome filter with an integer intensity and three float channel values. The
 * intensity setter maps its integer for the filter. The RGB setter merges any given channels into
 * the stored ones and then sends all three as one array. putValues, the digest and equality read
 * the stored fields.
 */
package app.filters

import app.filter.MonochromeFilter
import java.security.MessageDigest

class MonochromeFilterTransformation : BaseFilterTransformation2<MonochromeFilter>(MonochromeFilter()) {

    private var intensity = 100

    /**
     * The channels start at 0.6, 0.45 and 0.3, and init pushes them to the filter as one array.
     */
    private var red = 0.6f
    private var green = 0.45f
    private var blue = 0.3f

    init {
        setIntensity(100)
        setRgb(red, green, blue)
    }

    override fun putValues(map: MutableMap<String, Any>?) {
        map?.run {
            put("intensity", intensity)
            put("red", red)
            put("green", green)
            put("blue", blue)
        }
    }

    /**
     * A null argument keeps that channel's current value. For example, setRgb(null, 0.5f, null) on
     * the defaults sends 0.6, 0.5 and 0.3.
     */
    fun setRgb(red: Float?, green: Float?, blue: Float?) {
        red?.let { this.red = it }
        green?.let { this.green = it }
        blue?.let { this.blue = it }
        filter.rgb = floatArrayOf(this.red, this.green, this.blue)
    }

    /**
     * This overrides a base setter, so callers working through the base type also reach this
     * mapping of intensity with bounds 0 to 1.
     */
    override fun setIntensity(intensity: Int) {
        this.intensity = intensity
        filter.intensity = mapRange(intensity, 0f, 1f)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        val value = "com.quadatro.filters.$ID$intensity$red$green$blue".toByteArray(CHARSET)
        messageDigest.update(value)
    }

    override fun setStrength(strength: Int) {
        setIntensity(strength)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MonochromeFilterTransformation

        if (intensity != other.intensity) return false
        if (red != other.red) return false
        if (green != other.green) return false
        if (blue != other.blue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + intensity
        result = 31 * result + red.hashCode()
        result = 31 * result + green.hashCode()
        result = 31 * result + blue.hashCode()
        return result
    }

    override fun toString(): String {
        return "MonochromeFilterTransformation(intensity=$intensity,red=$red,green=$green,blue=$blue)"
    }

    companion object {
        private const val ID = "MonochromeFilterTransformation.1"
    }

}
