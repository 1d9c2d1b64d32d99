/*
 * Places each child at absolute coordinates taken from PositionLayoutParams, then draws optional
 * guide lines on top of the children. onMeasure stores half of the offered size, and dispatchDraw
 * uses it for the centred horizontal and vertical lines. The rotated line comes from
 * rotationGuidanceLine, and each flag setter invalidates so the lines are redrawn.
 */
package app.template.renderer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import com.quadatro.app.R
import app.cydano.LinePoints

/** Layout that draws horizontal, vertical and rotated guidance lines over its children. */
abstract class GuidanceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {
    var halfWidth = 0f
        private set
    var halfHeight = 0f
        private set
    var hasVerticalGuidanceLine: Boolean = false
        set(value) {
            // Becomes true only when the flag switches from false to true; repeating a value or
            // switching it off leaves it false.
            verticalGuidanceLineUpdated = value.takeIf { it != field } ?: false
            field = value
            invalidate()
        }
    var hasHorizontalGuidanceLine: Boolean = false
        set(value) {
            // Same rule as the vertical flag.
            horizontalGuidanceLineUpdated = value.takeIf { it != field } ?: false
            field = value
            invalidate()
        }
    var verticalGuidanceLineUpdated = false
    var horizontalGuidanceLineUpdated = false
    var hasRotatedViewGuidanceLines: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Assigning this does not invalidate, so a new line shows only on the next draw.
     */
    var rotationGuidanceLine: LinePoints? = null
    private val guidancePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.guidance_line_width)
        color = context.getColor(R.color.indicator_default_color)
    }

    init {
        // Lets children draw outside their own bounds.
        clipChildren = false
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing after super puts the lines above the children.
        super.dispatchDraw(canvas)
        canvas ?: return
        if (hasHorizontalGuidanceLine) {
            canvas.drawLine(
                0f, halfHeight, width.toFloat(), halfHeight, guidancePaint
            )
        }
        if (hasVerticalGuidanceLine) {
            canvas.drawLine(
                halfWidth, 0f, halfWidth, height.toFloat(), guidancePaint
            )
        }
        if (hasRotatedViewGuidanceLines) {
            // A null line or endpoint returns early, which is harmless because this is the last
            // drawing step.
            val start = rotationGuidanceLine?.start ?: return
            val end = rotationGuidanceLine?.end ?: return
            canvas.drawLine(start.x, start.y, end.x, end.y, guidancePaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Every child must carry PositionLayoutParams, or the cast throws.
        children.forEach { child ->
            val lp = child.layoutParams as PositionLayoutParams
            // Children that match the parent in both axes start at the origin and ignore left and
            // top.
            if (lp.height == LayoutParams.MATCH_PARENT && lp.width == LayoutParams.MATCH_PARENT) {
                child.layout(0, 0, child.measuredWidth, child.measuredHeight)
                return@forEach
            }
            // For example, left 10 with width 50 gives a right edge of 60.
            child.layout(
                lp.left,
                lp.top,
                lp.left + lp.width,
                lp.top + lp.height
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // For example, a width of 1080 gives halfWidth 540f, whatever the spec mode.
        halfWidth = widthSize / 2f
        halfHeight = heightSize / 2f

        // Every child is measured at exactly the full parent size.
        measureChildren(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY),
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    open class PositionLayoutParams(
        var left: Int,
        var top: Int,
        width: Int,
        height: Int
    ) : LayoutParams(width, height)
}
