package filters

import app.filter.CrosshatchFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * The cartoon look with softer outlines: the toon pass sampled two pixels apart and with a higher
 * edge threshold.
 */
class SmoothToonFilterTransformation : BaseFilterTransformation2<ToonFilter>(ToonFilter()) {
    init {
        filter.threshold = 0.3f
        filter.quantizationLevels = 10f
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun toString() = "SmoothToonFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.SmoothToonFilterTransformation.1"
    }
}
