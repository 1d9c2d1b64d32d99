/*
 * Exposes a level and a slope that HazeFilter's shader uses to remove a white component, which
 * varies linearly with the vertical texture position.
 */
package filters

import android.graphics.PointF
import app.filter.GlFilter
import app.filters.BaseFilterTransformation2
import java.security.MessageDigest

/**
 * Adds white haze that grows towards the top (distance) with a slope.
 */
class HazeFilterTransformation : BaseFilterTransformation2<HazeFilter>(HazeFilter()) {
    var distance = 80
        set(value) {
            field = value
            // The property keeps the raw level for putParams and the digest; only the filter gets
            // the value mapRange derives with bounds -0.3 and 0.3.
            filter.distance = mapRange(value, -0.3f, 0.3f)
        }
    var slope = 0f
        set(value) {
            field = value
            filter.slope = value
        }

    init {
        // A property initialiser bypasses the custom setter, so this assignment is what sets
        // filter.distance; otherwise the filter keeps 0.2f.
        distance = 80
    }

    override fun putParams(map: MutableMap<String, Any>?) {
        map?.put("distance", distance)
        map?.put("slope", slope)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        // Distance and slope are part of the key, so each setting caches separately.
        messageDigest.update("$ID$distance$slope".toByteArray(CHARSET))
    }

    override fun setLevel(level: Int) {
        distance = level
    }

    override fun toString() = "HazeFilterTransformation()"

    companion object {
        private const val ID = "com.quadatro.filters.HazeFilterTransformation.1"
    }
}

class HazeFilter : GlFilter(VERTEX, FRAGMENT) {
    @JvmField var distance = 0.2f
    @JvmField var slope = 0f

    /**
     * Pushes the two fields to the shader uniforms of those names.
     */
    override fun setUniforms() {
        setFloat("hazeDistance", distance)
        setFloat("slope", slope)
    }

    companion object {
        private const val VERTEX = "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n"
        /**
         * d = y * slope + hazeDistance, and each channel, alpha included, becomes (c - d) / (1 -
         * d): c 0.6 with d 0.2 gives 0.5, and alpha 1 stays 1.
         */
        private const val FRAGMENT = """
precision mediump float;
varying highp vec2 vTextureCoord;
uniform lowp sampler2D sTexture;
uniform lowp float hazeDistance;
uniform highp float slope;
void main() {
highp vec4 color = vec4(1.0);
highp float d = vTextureCoord.y * slope + hazeDistance;
highp vec4 c = texture2D(sTexture, vTextureCoord);
c = (c - d * color) / (1.0 - d);
gl_FragColor = c;
}
"""
    }
}
