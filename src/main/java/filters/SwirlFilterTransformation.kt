/*
 * Twists the picture around a centre. The transformation's setters copy radius, angle and center
 * into SwirlFilter's fields, which setUniforms hands to the shader; angle goes through mapRange
 * first, and setLevel drives it. The shader rotates each texture coordinate inside radius by an
 * amount that is largest at the centre and falls to zero at the edge.
 */
package filters

import android.graphics.PointF
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * Twists the picture around center within radius by angle.
 */
class SwirlFilterTransformation : BaseFilterTransformation2<SwirlFilter>(SwirlFilter()) {
    var radius = 0.5f
        set(value) {
            field = value
            filter.radius = value
        }
    var angle = 100
        set(value) {
            field = value
            filter.angle = mapRange(value, 0f, 2f)
        }
    var center = PointF(0.5f, 0.5f)
        set(value) {
            field = value
            filter.center = value
        }

    /**
     * Initializers bypass setters, so this pushes the mapped angle; radius and center already
     * start equal to the filter's own defaults.
     */
    init {
        angle = 100
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.put("radius", radius)
        map?.put("angle", angle)
        map?.put("center_x", center.x)
        map?.put("center_y", center.y)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        // All four settings go into the digest, so changing any one of them changes it.
        messageDigest.update("$ID$radius$angle${center.x}${center.y}".toByteArray(CHARSET))
    }

    override fun setLevel(level: Int) {
        angle = level
    }

    override fun toString() = "SwirlFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.SwirlFilterTransformation.1"
    }
}

class SwirlFilter : GlFilter(VERTEX, FRAGMENT) {
    @JvmField var radius = 0.5f
    @JvmField var angle = 1f
    @JvmField var center = PointF(0.5f, 0.5f)

    override fun setUniforms() {
        setFloat("radius", radius)
        setFloat("angle", angle)
        setPoint("center", center)
    }

    companion object {
        private const val VERTEX = "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n"
        /**
         * percent is 1 at the centre and 0 at radius, and it is squared so the twist fades fast.
         * With radius 0.5 and angle 1, a point 0.25 away turns (0.5)² × 1 × 8 = 2 radians and the
         * centre turns 8. Points at or beyond radius are sampled where they are.
         */
        private const val FRAGMENT = """
precision mediump float;
varying highp vec2 vTextureCoord;
uniform lowp sampler2D sTexture;
uniform highp vec2 center;
uniform highp float radius;
uniform highp float angle;
void main() {
highp vec2 coord = vTextureCoord - center;
highp float dist = length(coord);
if (dist < radius) {
highp float percent = (radius - dist) / radius;
highp float theta = percent * percent * angle * 8.0;
highp float s = sin(theta);
highp float c = cos(theta);
coord = vec2(dot(coord, vec2(c, -s)), dot(coord, vec2(s, c)));
}
gl_FragColor = texture2D(sTexture, coord + center);
}
"""
    }
}
