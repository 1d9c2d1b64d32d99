/*
 * Holds an optional crop rectangle and a rotation; equality, hashing and text all use both fields,
 * so two crops that differ only in rotation are unequal.
 */
package app.editor.items

data class CropData(
    @JvmField var rect: Rect2?, @JvmField var rotation: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CropData
        if (rect != other.rect) return false
        return rotation == other.rotation
    }

    override fun hashCode(): Int = (rect?.hashCode() ?: 0) * 31 + rotation.hashCode()

	override fun toString() = "CropData(rect=$rect, rotation=$rotation)"
}
