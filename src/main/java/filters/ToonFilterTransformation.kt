/*
 * Cartoon look. ToonFilter is a CrosshatchFilter running TexelSizeFilter's vertex shader: it
 * rounds each colour channel to a few steps and blacks out pixels whose Sobel edge strength
 * reaches threshold. In setUniforms it reads threshold and quantizationLevels from its
 * CrosshatchFilter base and derives the neighbour spacing from the output size. The transformation
 * keeps its own threshold and quantizationLevels, which putParams, the digest and toString report.
 */
package filters

import app.filter.CrosshatchFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * Cartoon look: black outlines where the edges pass threshold and the colour reduced to
 * quantizationLevels steps.
 */
class ToonFilterTransformation : BaseFilterTransformation2<CrosshatchFilter>(ToonFilter()) {
    var threshold = 0.2f
    var quantizationLevels = 10f

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.put("threshold", threshold)
        map?.put("quantizationLevels", quantizationLevels)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        // Both settings go into the digest: the defaults append "0.2" and "10.0".
        messageDigest.update("$ID$threshold$quantizationLevels".toByteArray(CHARSET))
    }

    override fun toString() = "ToonFilterTransformation(threshold=$threshold, quantizationLevels=$quantizationLevels)"

    companion object {
        private const val ID = "com.quadatro.filters.ToonFilterTransformation.1"
    }
}

/** The toon pass, on the neighbourhood sampling of TexelSizeFilter, reading CrosshatchFilter's threshold and levels. */
class ToonFilter : CrosshatchFilter(app.filter.TexelSizeFilter.TEXEL_VERTEX_SHADER, FRAGMENT) {
    override fun setUniforms() {
        // One texel is one output pixel. maxOf turns an output size of 0 into 1, so the spacing is
        // 1 rather than an infinite float.
        setFloat("texelWidth", 1f / maxOf(outputWidth, 1))
        setFloat("texelHeight", 1f / maxOf(outputHeight, 1))
        setFloat("threshold", threshold)
        setFloat("quantizationLevels", quantizationLevels)
    }

    companion object {
        /**
         * Each channel is rounded to the nearest of quantizationLevels steps: with 10 levels, 0.43
         * becomes floor(4.3 + 0.5) / 10 = 0.4. step returns 1 once mag reaches threshold, so
         * thresholdTest is 0 on edges and the colour there becomes black. Alpha is kept from the
         * source pixel.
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
uniform highp float threshold;
uniform highp float quantizationLevels;
void main() {
vec4 c = texture2D(sTexture, vTextureCoord);
float h = -lum(topLeftTextureCoordinate) - 2.0 * lum(topTextureCoordinate) - lum(topRightTextureCoordinate) + lum(bottomLeftTextureCoordinate) + 2.0 * lum(bottomTextureCoordinate) + lum(bottomRightTextureCoordinate);
float v = -lum(bottomLeftTextureCoordinate) - 2.0 * lum(leftTextureCoordinate) - lum(topLeftTextureCoordinate) + lum(bottomRightTextureCoordinate) + 2.0 * lum(rightTextureCoordinate) + lum(topRightTextureCoordinate);
float mag = length(vec2(h, v));
vec3 posterized = floor((c.rgb * quantizationLevels) + 0.5) / quantizationLevels;
float thresholdTest = 1.0 - step(threshold, mag);
gl_FragColor = vec4(posterized * thresholdTest, c.a);
}
"""
    }
}
