/*
 * Holds integer settings for a bulge filter and keeps the wrapped filter in step with them. Each
 * setter stores its integer, then passes it with fixed bounds through mapRange and hands the float
 * result to the filter. putValues, updateDigest, equals and hashCode read the stored integers and
 * center rather than the filter. So two instances with the same settings give the same digest and
 * compare equal.
 */
package app.filters

import android.graphics.PointF
import app.filter.BulgeFilter
import java.security.MessageDigest

class BulgeDistortionFilterTransformation : BaseFilterTransformation2<BulgeFilter>(BulgeFilter()) {

    private var radius = 25
    private var scale = 75
    var center = PointF(.5f, .5f)

    /**
     * The property initializers have already run by this point, so this pushes radius 25, scale 75
     * and the middle center onto the filter built by the superclass constructor argument.
     */
    init {
        setRadius(radius)
        setScale(scale)
        center = PointF(.5f, .5f)
        filter.center = center
    }


    override fun putValues(map: MutableMap<String, Any>?) {
        map?.run {
            put("radius", radius)
            put("scale", scale)
            put("center_x", center.x)
            put("center_y", center.y)
        }
    }

    fun setRadius(radius: Int) {
        this.radius = radius
        filter.radius = mapRange(radius, 0f, 1f)
    }

    fun setScale(scale: Int) {
        this.scale = scale
        // Scale is mapped with bounds -1 to 1, while radius above uses 0 to 1, so the same integer
        // yields different filter values for the two.
        filter.scale = mapRange(scale, -1f, 1f)
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        val value = "com.quadatro.filters.$ID;${radius};${scale};${center}".toByteArray(CHARSET)
        messageDigest.update(value)
    }

    /**
     * One strength value drives both settings: strength 40 sets radius and scale each to 40 before
     * mapping.
     */
    override fun setStrength(strength: Int) {
        setRadius(strength)
        setScale(strength)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BulgeDistortionFilterTransformation

        if (radius != other.radius) return false
        if (scale != other.scale) return false
        if (center != other.center) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + radius
        result = 31 * result + scale
        result = 31 * result + center.hashCode()
        return result
    }

    override fun toString(): String {
        return "BulgeDistortionFilterTransformation(radius=$radius,scale=$scale,center=$center)"
    }

    companion object {
        private const val ID = "BulgeDistortionFilterTransformation.1"
    }
}
