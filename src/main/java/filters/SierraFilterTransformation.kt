/*
 * Builds a fixed colour-grade preset: a TextureMapFilter whose fragment shader comes from
 * TextureMapFilter.gradeShader with constant arguments, drawn with a pass-through vertex shader,
 * so the transformation has no settings.
 */
package filters

import android.content.res.Resources
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import app.gpufilter.TextureMapFilter
import java.security.MessageDigest

/**
 * Preset look: faded, low-contrast warmth. The look is graded in the shader; resources is the caller's resources.
 */
class SierraFilterTransformation(resources: Resources) :
    BaseFilterTransformation2<TextureMapFilter>(TextureMapFilter(VERTEX, TextureMapFilter.gradeShader("0.85", "0.9", "0.06", "1.05, 1.0, 0.95", "0.2"))) {

    /**
     * Only the ID goes into the digest, since nothing about the look can vary after construction.
     */
    override fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun toString() = "SierraFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.SierraFilterTransformation.1"
        /**
         * Passes each corner through unchanged and hands its s, t to the fragment shader as
         * vTextureCoord.
         */
        private const val VERTEX = "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n"
    }
}
