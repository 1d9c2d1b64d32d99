package app.home.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.ViewClickHandler
import app.editor.textformat.BaseFontsLayout
import app.views.lazyView
import com.quadatro.app.R

class CreateTemplateView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseFontsLayout(context, attributeSet, defStyle, 2) {

    companion object {
        const val defaultMargin: Int = 0
    }

    private val createTemplateButton: Button by lazyView(R.id.mb_create_collection)

    var onCreateTemplate: (() -> Unit)? = null

    init {
        inflate(context, R.layout.fragment_create, this)
        val layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.setMargins(0, 0, 0,
            resources.getDimensionPixelSize(R.dimen.collection_container_margin_bottom))
        this.layoutParams = layoutParams
        // Measured sizes are only valid after a layout pass, so drawing is otherwise deferred to
        // the layout-change listener.
        if (isLaidOut && !isLayoutRequested) {
            val right = measuredWidth
            val bottom = measuredHeight
            val bitmap = Bitmap.createBitmap(
                    right, bottom, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = resources.getColor(R.color.colorPrimaryDark, null)
            canvas.drawRect(RectF(0F, 0F, right.toFloat(), bottom.toFloat()), paint)
            // SRC replaces the dark fill inside the rounded rect with the hole colour, alpha
            // included, instead of blending over it.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            paint.color = resources.getColor(R.color.create_template_hole, null)
            val radius = resources.getDimensionPixelSize(R.dimen.corner_radius).toFloat()
            val hole = layoutTemplateHole(right, bottom)
            canvas.drawRoundRect(hole, radius, radius, paint)
            background = BitmapDrawable(resources, bitmap)
        } else {
            addOnLayoutChangeListener(HoleBackgroundListener(this))
        }
        createTemplateButton.setOnClickListener(ViewClickHandler(this))
    }

    private fun layoutTemplateHole(
            right: Int,
            bottom: Int): RectF {
        val templateWidth = resources.getDimension(R.dimen.create_template_image_width)
        val templateHeight = resources.getDimension(R.dimen.create_template_image_height)
        // The hole is centred, and bottom / 2 is integer division, so odd sizes round down. For
        // example, 1080x1920 with a 600x800 template gives left 240, top 560, right 840.
        val topOffset = bottom / 2 - templateHeight / 2
        val leftOffset = right / 2 - templateWidth / 2
        val rightOffset = templateWidth + leftOffset
        val rootLayoutParams = createTemplateButton.layoutParams as ConstraintLayout.LayoutParams
        // The button's margins copy the hole's horizontal span, 240 and 240 in the example above.
        rootLayoutParams.marginStart = leftOffset.toInt()
        rootLayoutParams.marginEnd = (right - rightOffset).toInt()
        createTemplateButton.layoutParams = rootLayoutParams
        return RectF().apply {
            this.left = leftOffset
            // The top edge moves down by top_diff and the bottom edge moves up by bottom_diff, so
            // the hole is shorter than the template height.
            this.top = topOffset + resources.getDimensionPixelSize(
                    R.dimen.create_template_top_diff)
            this.right = rightOffset
            this.bottom = templateHeight + topOffset - resources.getDimensionPixelSize(
                    R.dimen.create_template_bottom_diff)
        }
    }
}
