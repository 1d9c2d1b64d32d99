/*
 * Keeps a dragged view inside a GuidanceLayout aligned to the layout's center lines, and draws a
 * guide along the view's rotated axis. setTargetView must run first: it caches the parent layout,
 * its center and its four border lines, which every later call reads. During a drag,
 * accumulateOffset maps screen deltas into the layout's unrotated frame. applySnapping raises the
 * center-line flags and moves the view so its center sits on those lines. setRotated clips the
 * view's rotated vertical axis to the layout borders.
 */
package app.cydano

import android.graphics.PointF
import android.os.Vibrator
import android.view.View
import app.gallery.vibrateTap
import app.template.renderer.GuidanceLayout
import app.templatelayout.Dimensions
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToLong
import kotlin.math.sin

class GuidanceController(
    private val snapThreshold: Float,
    private val vibrator: Vibrator
) {
    @JvmField var targetView: View? = null
    var offsetX = 0f
    var offsetY = 0f
    var rotation = 0f
    var parentLayout: GuidanceLayout? = null
    private var centerX = 0f
    private var centerY = 0f
    private var rotated = false
    /**
     * Layout border segments in the order left, top, right, bottom; stays empty until
     * setTargetView finds a GuidanceLayout parent.
     */
    private var parentViewLines: List<LinePoints> = emptyList()

    fun setTargetView(view: View?) {
        targetView = view
        parentLayout = view?.parent as? GuidanceLayout
        parentLayout?.let { layout ->
            val dimensions = Dimensions(layout.layoutParams.width.toFloat(), layout.layoutParams.height.toFloat())
            val left = LinePoints(PointF(0f, 0f), PointF(0f, dimensions.height.toFloat()))
            val top = LinePoints(PointF(0f, 0f), PointF(dimensions.width.toFloat(), 0f))
            val right =
                LinePoints(PointF(dimensions.width.toFloat(), 0f), PointF(dimensions.width.toFloat(), dimensions.height.toFloat()))
            val bottom =
                LinePoints(PointF(0f, dimensions.height.toFloat()), PointF(dimensions.width.toFloat(), dimensions.height.toFloat()))
            parentViewLines = listOf(left, top, right, bottom)
            // The center comes from the layout params size, not the measured size; a 1080 by 1920
            // layout gives a center of 540, 960.
            centerX = dimensions.width / 2f
            centerY = dimensions.height / 2f
        }
        rotation = view?.rotation ?: 0f
    }

    fun centerOf(view: View): PointF {
        val params = view.layoutParams as GuidanceLayout.PositionLayoutParams
        return PointF(
            params.left + params.width / 2f,
            params.top + params.height / 2f
        )
    }

    fun isNearVerticalLine(): Boolean {
        targetView ?: return false
        val currentX = centerOf(targetView!!).x
        // With centerX 540 and snapThreshold 10, any view center x from 530 to 550 counts as near.
        return currentX in centerX - snapThreshold..centerX + snapThreshold
    }

    fun isNearHorizontalLine(): Boolean {
        targetView ?: return false
        val currentY = centerOf(targetView!!).y
        return currentY in centerY - snapThreshold..centerY + snapThreshold
    }

    fun setRotated(isRotated: Boolean) {
        // The tap in this method fires only when rotation switches on, not on every repeated call
        // with true.
        val newlyRotated = isRotated && rotated != isRotated
        rotated = isRotated
        parentLayout?.hasRotatedViewGuidanceLines = rotated
        if (rotated) {
            parentLayout?.let { layout ->
                val boundingPoints = getBoundingRectangle(targetView)
                val intersections = calculateLineIntersections(boundingPoints, parentViewLines)
                val filtered = filterValidIntersections(intersections, layout.width, layout.height)

                // With fewer than two surviving points the previous rotationGuidanceLine is left
                // as it was.
                if (filtered.size >= 2) {
                    layout.rotationGuidanceLine = LinePoints(filtered[0], filtered[1])
                }
            }

            if (newlyRotated) {
                vibrator.vibrateTap()
            }
        }
    }

    private fun getBoundingRectangle(targetView: View?): List<PointF> {
        targetView ?: return emptyList()

        val center = centerOf(targetView)
        val theta = Math.toRadians(targetView.rotation.toDouble())

        val l = targetView.layoutParams as GuidanceLayout.PositionLayoutParams
        val (left, top, right, bottom) = listOf(
            l.left.toFloat(),
            l.top.toFloat(),
            (l.left + l.width).toFloat(),
            (l.top + l.height).toFloat()
        )

        // Corners of the view rotated around its center
        return listOf(
            PointF(left, top),
            PointF(right, top),
            PointF(right, bottom),
            PointF(left, bottom)
        ).map { point ->
            val dx = point.x - center.x
            val dy = point.y - center.y

            // Rotation about the center: at 90 degrees a corner 10 px right of the center moves to
            // 10 px below it, as View rotation turns clockwise on screen.
            PointF(
                (cos(theta) * dx - sin(theta) * dy + center.x).toFloat(),
                (sin(theta) * dx + cos(theta) * dy + center.y).toFloat()
            )
        }
    }

    private fun calculateLineIntersections(
        rotatedPoints: List<PointF>,
        parentViewLines: List<LinePoints>
    ): List<PointF> {
        // Axis through the midpoints of the rotated top and bottom edges
        val rotationLine = LinePoints(
            PointF((rotatedPoints[0].x + rotatedPoints[1].x) / 2f, (rotatedPoints[0].y + rotatedPoints[1].y) / 2f),
            PointF((rotatedPoints[2].x + rotatedPoints[3].x) / 2f, (rotatedPoints[2].y + rotatedPoints[3].y) / 2f),
        )

        // Each line is written as b*x + a*y = c, and the crossing point is solved by Cramer's rule
        // with delta as the determinant.
        return parentViewLines.map { line ->
            val b1 = rotationLine.end.y - rotationLine.start.y
            val a1 = rotationLine.start.x - rotationLine.end.x
            val c1 = rotationLine.start.y * a1 + rotationLine.start.x * b1

            val b2 = line.end.y - line.start.y
            val a2 = line.start.x - line.end.x
            val c2 = line.start.y * a2 + line.start.x * b2

            // delta is truncated to a whole number; when it is 0, as for a border parallel to the
            // axis, the division gives NaN or infinity, which filterValidIntersections removes.
            val delta = (b1 * a2 - b2 * a1).toInt().toFloat()

            PointF(
                floor((a2 * c1 - a1 * c2) / delta),
                floor((b1 * c2 - b2 * c1) / delta)
            )
        }
    }

    private fun filterValidIntersections(
        intersections: List<PointF>,
        width: Int,
        height: Int
    ): List<PointF> {
        // The explicit NaN and infinity checks are needed because NaN.toInt() is 0, which would
        // pass the range test.
        return intersections.filter { point ->
            (point.x.toInt() in 0..width) && !point.x.isNaN() && !point.x.isInfinite() &&
                    (point.y.toInt() in 0..height) && !point.y.isNaN() && !point.y.isInfinite()
        }
    }

    fun accumulateOffset(dx: Float, dy: Float) {
        val t = parentLayout?.rotation ?: 0f
        // Rotates the screen delta by the negative layout rotation into the layout's own frame;
        // with the layout at 90 degrees a drag of (10, 0) becomes (0, -10).
        val theta = -Math.toRadians(t.toDouble())
        val tdx = (cos(theta) * dx - sin(theta) * dy).toFloat()
        val tdy = (sin(theta) * dx + cos(theta) * dy).toFloat()
        targetView?.let {
            // While the view center sits on the layout center, compared as whole pixels, deltas
            // add up; elsewhere the offset is replaced by the latest delta alone.
            if (centerOf(it).x.toInt() == centerX.toInt()) {
                offsetX += tdx
            } else {
                offsetX = tdx
            }
            if (centerOf(it).y.toInt() == centerY.toInt()) {
                offsetY += tdy
            } else {
                offsetY = tdy
            }
        }
    }

    fun snapRotation(): Float {
        val degree = 45
        // Rounds to the nearest multiple of 45: 50 degrees gives 45, 70 gives 90, -20 gives 0.
        return ((rotation / degree).toDouble().roundToLong() * degree).toFloat()
    }

    fun applySnapping() {
        parentLayout?.apply {
            hasVerticalGuidanceLine = isNearVerticalLine()
            hasHorizontalGuidanceLine = isNearHorizontalLine()
            if (verticalGuidanceLineUpdated || horizontalGuidanceLineUpdated) {
                vibrator.vibrateTap()
            }
        }
        if (isNearVerticalLine()) {
            targetView?.apply {
                val newX = centerX.toInt()
                val l = layoutParams as GuidanceLayout.PositionLayoutParams
                // Integer math places the center on centerX: centerX 540 and width 201 give left
                // 540 - 100 = 440.
                val offsetX = newX - l.width / 2
                l.left = offsetX
                layoutParams = l
            }
        }
        if (isNearHorizontalLine()) {
            targetView?.apply {
                val newY = centerY.toInt()
                val l = layoutParams as GuidanceLayout.PositionLayoutParams
                val offsetY = newY - l.height / 2
                l.top = offsetY
                layoutParams = l
            }
        }
    }
}
