/*
 * Wraps an edge-detection filter as a transformation driven by one integer, intensity, whose
 * setter forwards the value through toRange with bounds 0 and 4 into the filter's line size.
 * Direct assignment, setValue and init all pass through that setter, and the digest, params and
 * equality read the stored integer.
 */
package app.filters

import app.filter.EdgeDetectionFilter
import java.security.MessageDigest

class EmbossFilterTransformation : EditorViewModel<EdgeDetectionFilter>(EdgeDetectionFilter()) {

    @set:JvmName("setIntensityValue") var intensity = 25
        set(value) {
            field = value
            model.setLineSize(value.toRange(0f, 4f))
        }

    /**
     * The property initializer sets the field without calling the setter, so this reassignment is
     * what first pushes 25 into the model.
     */
    init {
        intensity = 25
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

        other as EmbossFilterTransformation

        if (intensity != other.intensity) return false

        return true
    }

    override fun hashCode() = 31 * super.hashCode() + intensity

    override fun toString() = "EmbossFilterTransformation(intensity=$intensity)"

    companion object {
        private const val ID = "com.quadatro.filters.EmbossFilterTransformation.1"
    }
}
