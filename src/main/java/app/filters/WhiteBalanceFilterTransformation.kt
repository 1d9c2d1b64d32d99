/*
 * Wraps a white-balance filter with an integer temperature and a float tint. Temperature is stored
 * and sent to the filter through mapRange, while the filter's tint is set once in init. Both
 * fields feed putValues, the digest, equals and hashCode.
 */
package app.filters

import app.filter.WhiteBalanceFilter
import java.security.MessageDigest

class WhiteBalanceFilterTransformation : BaseFilterTransformation2<WhiteBalanceFilter>(WhiteBalanceFilter()) {

    private var temperature = 50
    var tint = 0f

    init {
        // The filter's tint is set to 0 here. No member in this class changes the filter's tint
        // afterwards, so the tint property is only read for values, the digest and equality.
        val tint = 0f
        filter.tint = tint
        setTemperature(50)
    }

    override fun putValues(map: MutableMap<String, Any>?) {
        map?.run {
            put("temperature", temperature)
            put("tint", tint)
        }
    }

    fun setTemperature(temperature: Int) {
        this.temperature = temperature
        // Temperature uses bounds 2000 to 8000, so the default setting of 50 reaches the filter
        // through mapRange over that span rather than as 50 itself.
        filter.setTemperature(mapRange(temperature, 2000f, 8000f))
    }

    override fun updateDigest(messageDigest: MessageDigest) {
        val value = "com.quadatro.filters.$ID$temperature$tint".toByteArray(CHARSET)
        messageDigest.update(value)
    }

    override fun setStrength(strength: Int) {
        setTemperature(strength)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WhiteBalanceFilterTransformation

        if (temperature != other.temperature) return false
        if (tint != other.tint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + temperature
        result = 31 * result + tint.hashCode()
        return result
    }

    override fun toString(): String {
        return "WhiteBalanceFilterTransformation(temperature=$temperature,tint=$tint)"
    }

    companion object {
        private const val ID = "WhiteBalanceFilterTransformation.1"
    }

}
