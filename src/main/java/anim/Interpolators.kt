package anim

/**
 * Interpolation helpers for the hand-driven animations.
 */
object Interpolators {
    /**
     * The value [fraction] of the way from [start] to [end], counted from [base] (the start value
     * itself for a plain blend).
     */
    @JvmStatic
    fun lerp(end: Float, start: Float, fraction: Float, base: Float): Float =
        base + (end - start) * fraction
}
