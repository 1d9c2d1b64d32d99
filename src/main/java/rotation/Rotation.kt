package rotation

/** A quarter-turn rotation of the picture, clockwise. */
enum class Rotation(val degrees: Int) {
    NORMAL(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270),
}
