/*
 * Adapts an exposure filter to an integer setting whose setter maps the value through toRange
 * between -4 and 4 into the filter. Every path in this class that changes exposure runs the
 * setter, so the model follows the stored integer that the digest, params and equals read.
 */
package app.filters

import app.filter.ExposureFilter
import java.security.MessageDigest

class ExposureFilterTransformation : EditorViewModel<ExposureFilter>(ExposureFilter()) {

    var exposure = 50
        set(value) {
            field = value
            model.exposure = value.toRange(-4f, 4f)
        }

    init {
        exposure = 50
    }

    override fun addParams(params: MutableMap<String, Any>?) {
        params?.put("exposure", exposure)
    }

    override fun updateMessageDigest(messageDigest: MessageDigest) =
        messageDigest.update("$ID${exposure}".toByteArray(CHARSET))

    override fun setValue(value: Int) {
        exposure = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ExposureFilterTransformation

        if (exposure != other.exposure) return false

        return true
    }

    override fun hashCode() = 31 * super.hashCode() + exposure

    override fun toString() = "ExposureFilterTransformation(exposure=$exposure)"

    companion object {
        private const val ID = "com.quadatro.filters.ExposureFilterTransformation.1"
    }
}
