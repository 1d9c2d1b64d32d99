package app.template.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * The canvas a page's items are placed on: each child sits at its [LayoutParams] position (left/top,
 * also read as x/y) with its own pixel size, and the guidance lines of [GuidanceLayout] draw over them.
 */
open class CydaNoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GuidanceLayout(context, attrs, defStyle) {

    open class LayoutParams(left: Int, top: Int, width: Int, height: Int) :
        PositionLayoutParams(left, top, width, height) {
        var x: Int
            get() = left
            set(value) {
                left = value
            }
        var y: Int
            get() = top
            set(value) {
                top = value
            }
    }

    // A child added without a position fills the canvas.
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is PositionLayoutParams

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
        LayoutParams(0, 0, p.width, p.height)
}
