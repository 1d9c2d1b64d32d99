/*
 * Outputs each pixel's luminance where it is at least as bright as all eight neighbours and black
 * elsewhere, with alpha 1; the wrapper has no settings and a fixed cache key.
 */
package filters

import android.graphics.PointF
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * Thins edges: keeps a pixel only where its brightness is the local maximum of its neighbourhood.
 */
class NonMaximumSuppressionFilterTransformation : BaseFilterTransformation2<NonMaximumSuppressionFilter>(NonMaximumSuppressionFilter()) {

    override fun putParams(map: MutableMap<String, Any>?) {
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update("$ID".toByteArray(CHARSET))
    }

    override fun toString() = "NonMaximumSuppressionFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.NonMaximumSuppressionFilterTransformation.1"
    }
}

/**
 * Only the fragment shader is given here, and it reads eight neighbour coordinates as varyings, so
 * the vertex stage TexelSizeFilter pairs it with must supply them.
 */
class NonMaximumSuppressionFilter : app.filter.TexelSizeFilter(FRAGMENT) {
    companion object {
        /**
         * step(m, center) is 1 when center is at least m: centre 0.6 with brightest neighbour 0.6
         * keeps 0.6, with 0.7 gives 0, so flat areas survive.
         */
        private const val FRAGMENT = """
precision highp float;
uniform sampler2D sTexture;
varying vec2 vTextureCoord;
varying vec2 leftTextureCoordinate;
varying vec2 rightTextureCoordinate;
varying vec2 topTextureCoordinate;
varying vec2 topLeftTextureCoordinate;
varying vec2 topRightTextureCoordinate;
varying vec2 bottomTextureCoordinate;
varying vec2 bottomLeftTextureCoordinate;
varying vec2 bottomRightTextureCoordinate;
const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);
float lum(vec2 p) { return dot(texture2D(sTexture, p).rgb, W); }
void main() {
float center = lum(vTextureCoord);
float m = max(max(max(lum(leftTextureCoordinate), lum(rightTextureCoordinate)), max(lum(topTextureCoordinate), lum(bottomTextureCoordinate))), max(max(lum(topLeftTextureCoordinate), lum(topRightTextureCoordinate)), max(lum(bottomLeftTextureCoordinate), lum(bottomRightTextureCoordinate))));
float keep = step(m, center);
gl_FragColor = vec4(vec3(center * keep), 1.0);
}
"""
    }
}
