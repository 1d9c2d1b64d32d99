package filters

import android.content.res.Resources
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import app.gpufilter.TextureMapFilter
import java.security.MessageDigest

/**
 * Preset look: cross-processed: strong contrast, cyan shadows and yellow highlights. The look is graded in the shader; resources is the caller's resources.
 */
class XprollFilterTransformation(resources: Resources) :
    BaseFilterTransformation2<TextureMapFilter>(TextureMapFilter(VERTEX, TextureMapFilter.gradeShader("1.3", "1.2", "-0.02", "1.05, 1.05, 0.85", "0.3"))) {

    override fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun toString() = "XprollFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.XprollFilterTransformation.1"
        private const val VERTEX = "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n"
    }
}
