/*
 * Draws a pencil sketch. SketchFilter builds on TexelSizeFilter's neighbour sampling: it runs a
 * Sobel operator over the luminance of the eight neighbours of each pixel and writes one minus the
 * gradient length as grey. The transformation has no settings, so its digest is its ID alone.
 */
package filters

import android.graphics.PointF
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * A pencil sketch: dark lines on white where the picture has edges.
 */
class SketchFilterTransformation : BaseFilterTransformation2<SketchFilter>(SketchFilter()) {

    /**
     * The sketch has no settings, so nothing is reported.
     */
    override fun putParams(map: MutableMap<String, Any>?) {
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update("$ID".toByteArray(CHARSET))
    }

    override fun toString() = "SketchFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.SketchFilterTransformation.1"
    }
}

class SketchFilter : app.filter.TexelSizeFilter(FRAGMENT) {
    companion object {
        /**
         * The luminance weights sum to 1, so a grey pixel keeps its level. On a flat area h and v
         * are 0 and the pixel is white. If the top neighbours are 0 and the rest are 1, then h = 1
         * + 2 + 1 = 4 and v = 0, so 1 - 4 = -3 and the pixel shows black.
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
float h = -lum(topLeftTextureCoordinate) - 2.0 * lum(topTextureCoordinate) - lum(topRightTextureCoordinate) + lum(bottomLeftTextureCoordinate) + 2.0 * lum(bottomTextureCoordinate) + lum(bottomRightTextureCoordinate);
float v = -lum(bottomLeftTextureCoordinate) - 2.0 * lum(leftTextureCoordinate) - lum(topLeftTextureCoordinate) + lum(bottomRightTextureCoordinate) + 2.0 * lum(rightTextureCoordinate) + lum(topRightTextureCoordinate);
float mag = 1.0 - length(vec2(h, v));
gl_FragColor = vec4(vec3(mag), 1.0);
}
"""
    }
}
