/*
 * Wraps a sepia filter with one integer intensity; the setter stores it and forwards it through
 * toRange with bounds 0 and 2 to the model's intensity. init, setValue and direct assignment all
 * use that setter, and the stored integer feeds params, the digest and equality.
 */
package app.filters

import app.filter.SepiaFilter
import java.security.MessageDigest

class SepiaFilterTransformation : EditorViewModel<SepiaFilter>(SepiaFilter()) {

    /**
     * The JVM setter is named setIntensityValue, so Java code calls that name instead of
     * setIntensity.
     */
    @set:JvmName("setIntensityValue") var intensity = 50
        set(value) {
            field = value
            model.intensity = value.toRange(0f, 2f)
        }

    init {
        intensity = 50
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.put("intensity", intensity)
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update("$ID${intensity}".toByteArray(CHARSET))

    override fun setValue(value: Int) {
        intensity = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SepiaFilterTransformation

        if (intensity != other.intensity) return false

        return true
    }

    override fun hashCode() = 31 * super.hashCode() + intensity

    override fun toString() = "SepiaFilterTransformation(intensity=$intensity)"

    companion object {
        private const val ID = "com.quadatro.filters.SepiaFilterTransformation.1"
    }
}
