/*
 * Applies a GPU pass that splits the image into 24 horizontal bands and samples red and blue
 * shifted sideways by a per-band amount; the wrapper has no settings.
 */
package filters

import android.graphics.PointF
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * Shifts the red and blue channels sideways in bands, a digital glitch.
 */
class GlitchFilterTransformation : BaseFilterTransformation2<GlitchFilter>(GlitchFilter()) {

    /**
     * No adjustable values, so nothing goes into the metadata map.
     */
    override fun putParams(map: MutableMap<String, Any>?) {
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        // The key is the fixed ID, so every instance shares one cache entry.
        messageDigest.update("$ID".toByteArray(CHARSET))
    }

    override fun toString() = "GlitchFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.GlitchFilterTransformation.1"
    }
}

/** The glitch pass: bands of the picture get their red and blue sampled offset. */
class GlitchFilter : GlFilter(VERTEX, FRAGMENT) {
    companion object {
        private const val VERTEX = "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n"
        /**
         * Per band, fract(sin(...)) gives a pseudo-random value in 0..1; minus 0.5, times 0.03, it
         * shifts by up to 0.015 of the width, red one way and blue the other. The shift depends
         * only on the band, so the same image always gets the same result.
         */
        private const val FRAGMENT = """
precision mediump float;
varying highp vec2 vTextureCoord;
uniform lowp sampler2D sTexture;
void main() {
float band = floor(vTextureCoord.y * 24.0);
float shift = (fract(sin(band * 12.9898) * 43758.5453) - 0.5) * 0.03;
float r = texture2D(sTexture, vTextureCoord + vec2(shift, 0.0)).r;
vec4 c = texture2D(sTexture, vTextureCoord);
float b = texture2D(sTexture, vTextureCoord - vec2(shift, 0.0)).b;
gl_FragColor = vec4(r, c.g, b, c.a);
}
"""
    }
}
