/*
 * Wraps a ColorMatrixFilter made with its no-argument constructor; there are no settings, so
 * putParams writes nothing and the cache digest is the fixed ID alone, shared by every instance.
 */
package filters

import android.graphics.PointF
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * Black and white: the colour is replaced by its luminance.
 */
class GrayscaleFilterTransformation : BaseFilterTransformation2<app.filter.ColorMatrixFilter>(app.filter.ColorMatrixFilter()) {

    override fun putParams(map: MutableMap<String, Any>?) {
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update("$ID".toByteArray(CHARSET))
    }

    override fun toString() = "GrayscaleFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.GrayscaleFilterTransformation.1"
    }
}
