/*
 * Shows edges as light lines on dark. SobelEdgeDetectionFilter runs the same Sobel operator over
 * TexelSizeFilter's eight neighbours and writes the raw gradient length as grey. size is the
 * single setting. Each write, whether direct or from setLevel, goes through mapRange into
 * filter.updateTexelSize, and putParams and the digest both report it.
 */
package filters

import android.graphics.PointF
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * Edge detection: bright lines where the picture has edges, size pixels wide.
 */
class SobelEdgeDetectionFilterTransformation : BaseFilterTransformation2<SobelEdgeDetectionFilter>(SobelEdgeDetectionFilter()) {
    var size = 50
        set(value) {
            field = value
            // The level passes through mapRange with bounds 0 and 5 before it reaches the filter's
            // texel size.
            filter.updateTexelSize(mapRange(value, 0f, 5f))
        }

    /**
     * A property initializer stores 50 without running the setter, so this block is what first
     * pushes the size into the filter.
     */
    init {
        size = 50
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.put("size", size)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        // size is appended to the ID, so each level gives its own digest: 50 appends "50".
        messageDigest.update("$ID$size".toByteArray(CHARSET))
    }

    override fun setLevel(level: Int) {
        size = level
    }

    override fun toString() = "SobelEdgeDetectionFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.SobelEdgeDetectionFilterTransformation.1"
    }
}

class SobelEdgeDetectionFilter : app.filter.TexelSizeFilter(FRAGMENT) {
    companion object {
        /**
         * Here the length is written as it is: flat areas give 0 (black), and the step of 0s on
         * the top row against 1s elsewhere gives 4, which shows as white.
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
gl_FragColor = vec4(vec3(length(vec2(h, v))), 1.0);
}
"""
    }
}
