package filters

import android.content.res.Resources
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import app.gpufilter.TextureMapFilter
import java.security.MessageDigest

/**
 * Preset look: soft warm glow with lifted shadows. The look is graded in the shader; resources is the caller's resources.
 */
class RiseFilterTransformation(resources: Resources) :
    BaseFilterTransformation2<TextureMapFilter>(TextureMapFilter(VERTEX, TextureMapFilter.gradeShader("0.95", "1.05", "0.05", "1.06, 1.02, 0.94", "0.1"))) {

    override fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun toString() = "RiseFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.RiseFilterTransformation.1"
        private const val VERTEX = "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n"
    }
}
