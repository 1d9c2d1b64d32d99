/*
 * Fades the picture towards a colour with distance from a centre. The transformation's setters
 * copy each value into VignetteFilter's fields, which setUniforms hands to the shader; only
 * vignetteStart goes through mapRange, and setLevel drives it. The shader blends each pixel
 * towards vignetteColor by a smoothstep of its distance between start and end.
 */
package filters

import android.graphics.PointF
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * Darkens (towards vignetteColor) from vignetteStart to vignetteEnd away from center.
 */
class VignetteFilterTransformation : BaseFilterTransformation2<VignetteFilter>(VignetteFilter()) {
    var vignetteColor = floatArrayOf(0f, 0f, 0f)
        set(value) {
            field = value
            // The same array object is stored in the filter, so writing into it later also changes
            // what setUniforms sends.
            filter.color = value
        }
    var vignetteStart = 25
        set(value) {
            field = value
            filter.start = mapRange(value, 0f, 1f)
        }
    var vignetteEnd = 0.75f
        set(value) {
            field = value
            filter.end = value
        }
    var center = PointF(0.5f, 0.5f)
        set(value) {
            field = value
            filter.center = value
        }

    /**
     * Initializers bypass setters. The start is the only default that differs from the filter's
     * own (0.3), so it is the one pushed here.
     */
    init {
        vignetteStart = 25
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.put("vignetteColor", vignetteColor)
        map?.put("vignetteStart", vignetteStart)
        map?.put("vignetteEnd", vignetteEnd)
        map?.put("center_x", center.x)
        map?.put("center_y", center.y)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        // contentToString writes the colour as "[0.0, 0.0, 0.0]", so the digest follows the
        // array's contents and not its identity.
        messageDigest.update("$ID${vignetteColor.contentToString()}$vignetteStart$vignetteEnd${center.x}${center.y}".toByteArray(CHARSET))
    }

    override fun setLevel(level: Int) {
        vignetteStart = level
    }

    override fun toString() = "VignetteFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.VignetteFilterTransformation.1"
    }
}

class VignetteFilter : GlFilter(VERTEX, FRAGMENT) {
    @JvmField var color = floatArrayOf(0f, 0f, 0f)
    @JvmField var start = 0.3f
    @JvmField var end = 0.75f
    @JvmField var center = PointF(0.5f, 0.5f)

    override fun setUniforms() {
        setFloatVec3("vignetteColor", color)
        setFloat("vignetteStart", start)
        setFloat("vignetteEnd", end)
        setPoint("vignetteCenter", center)
    }

    companion object {
        private const val VERTEX = "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n"
        /**
         * smoothstep is 0 up to vignetteStart and 1 from vignetteEnd, easing in between. With
         * start 0.3 and end 0.75, the centre keeps its colour and a pixel 0.525 away is an even
         * mix. Distances are in texture units, so a square picture's corners (about 0.707 away)
         * never fully reach the colour. Alpha is forced to 1.
         */
        private const val FRAGMENT = """
precision mediump float;
varying highp vec2 vTextureCoord;
uniform lowp sampler2D sTexture;
uniform lowp vec2 vignetteCenter;
uniform lowp vec3 vignetteColor;
uniform highp float vignetteStart;
uniform highp float vignetteEnd;
void main() {
lowp vec3 rgb = texture2D(sTexture, vTextureCoord).rgb;
lowp float d = distance(vTextureCoord, vec2(vignetteCenter.x, vignetteCenter.y));
lowp float percent = smoothstep(vignetteStart, vignetteEnd, d);
gl_FragColor = vec4(mix(rgb.x, vignetteColor.x, percent), mix(rgb.y, vignetteColor.y, percent), mix(rgb.z, vignetteColor.z, percent), 1.0);
}
"""
    }
}
