/*
 * Provides an editable text item for a template canvas. The view stays unfocusable until
 * initialize() enables editing and opens the keyboard; on its first call, initialize() also
 * records where the item was placed and moves it to the top center, unrotated. updateSize() fits
 * the layout params to the widest line of text, or of the hint, plus padding. setInFocus toggles a
 * dashed border, which onDraw draws from a path that onLayout rebuilds, and clearing focus hides
 * the keyboard and makes the view unfocusable again.
 */
package app.textedit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import itemviews.ItemViewClickHandler as ViewClickHandler
import app.media3.DragListener as ItemLongClickListener
import app.template.renderer.FocusListener
import app.template.renderer.CydaNoLayout
import app.template.renderer.ItemClickListener
import app.template.renderer.ItemIdProvider
import app.template.renderer.SelectionState
import app.templates.DragListener
import app.ui.media.ViewUtilsKt.hideKeyboard
import app.ui.media.ViewUtilsKt.showKeyboard
import com.quadatro.app.R

class CydaNoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr), FocusListener, ItemIdProvider {
    data class EditTextPosition(
        val x: Int,
        val y: Int,
        val rotation: Float
    )

    /**
     * -1 marks an item with no id assigned yet.
     */
    private var itemId: Long = -1L
    override fun getItemId(): Long = itemId
    fun setItemId(itemId: Long) { this.itemId = itemId }
    var parentWidth: Int = DEFAULT_VALUE
    var parentHeight: Int = DEFAULT_VALUE
    var aspectRatio: Float = 1F
    var actualLocation: EditTextPosition? = null
    @JvmField var host: ItemClickListener? = null
    @JvmField var inFocus = false
    var textPadding: Float = 0F
    /**
     * Built on first draw from the layout params' size; onLayout later rebuilds it from the
     * measured size while the view is in focus.
     */
    private val selectedPath: Path by lazy {
        Path().apply {
            reset()
            addRect(
                0F, 0F,
                layoutParams.width.toFloat(), layoutParams.height.toFloat(),
                Path.Direction.CW
            )
        }
    }
    private val borderPaint: Paint = Paint()
    @JvmField val dragListener: View.OnDragListener = DragListener.DEFAULT_DRAG

    init {
        borderPaint.color = resources.getColor(android.R.color.black, null)
        val dashLength = resources.getDimension(R.dimen.dash_length)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0F)
        borderPaint.strokeWidth = resources.getDimension(R.dimen.dash_width)
        isFocusable = false
        isFocusableInTouchMode = false
        // Click and long-click handlers are attached only when the context is a SelectionState
        // that is not selected; otherwise the view gets neither.
        if (context is SelectionState && !context.isSelected) {
            setOnClickListener(ViewClickHandler(this))
            setOnLongClickListener(ItemLongClickListener(this))
        }
        this.isScrollContainer = false
        this.hint = context.getString(R.string.type_here)
        this.setHintTextColor(Color.BLACK)
        this.setTextColor(Color.BLACK)
    }

    fun updateSize() {
        val textToMeasure = text?.let {
            if (it.isNotBlank()) it.toString()
            else hint.toString()
        } ?: hint.toString()
        // Each line is measured on its own, so the width follows the longest explicit line rather
        // than the whole string.
        val len = textToMeasure.split("\n").map { paint.measureText(it) }.maxOrNull() ?: 0F
        val width = 2F * textPadding + len
        // The measured length is never negative, so this returns early only when textPadding is
        // negative enough.
        if (width < 0) return
        val calculatedHeight = StaticLayout.Builder.obtain(
            textToMeasure,
            0,
            textToMeasure.length,
            paint,
            Math.ceil(width.toDouble()).toFloat().toInt()
        )
            .setIncludePad(true)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0F, lineSpacingMultiplier)
            .build()
            .height
        val params = layoutParams
        // Example: textPadding 8 and a widest line of 100.4 give width 116.4, which rounds up to
        // 117; a layout height of 40 then gives a height of 56.
        params.width = Math.ceil(width.toDouble()).toFloat().toInt()
        params.height = (calculatedHeight + 2F * textPadding).toInt()
        layoutParams = params
    }

    fun initialize() {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        showKeyboard(this)
        // Only the first call saves the pre-edit position and rotation, so repeated calls keep the
        // original placement.
        if (actualLocation == null) {
            // Requires CydaNoLayout.LayoutParams; any other type throws ClassCastException.
            val x = (layoutParams as CydaNoLayout.LayoutParams).left
            val y = (layoutParams as CydaNoLayout.LayoutParams).top
            val rotation = this@CydaNoEditText.rotation
            actualLocation = EditTextPosition(x, y, rotation)
            val params: CydaNoLayout.LayoutParams = layoutParams as CydaNoLayout.LayoutParams
            // Centers horizontally; for example, parentWidth 1080 and width 200 give left 440.
            val posX = parentWidth / 2 - params.width / 2
            val posY = 0
            params.left = posX
            params.top = posY

            this.rotation = 0F
            layoutParams = params
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (inFocus) canvas?.drawPath(selectedPath, borderPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (inFocus) {
            selectedPath.reset()
            selectedPath.addRect(
                0F, 0F,
                this@CydaNoEditText.width.toFloat(), this@CydaNoEditText.height.toFloat(),
                Path.Direction.CW
            )
        }
    }

    override fun setInFocus(inFocus: Boolean) {
        this.inFocus = inFocus
        // Setting focus only redraws the view; focusability is restored by initialize(), not here.
        if (inFocus) invalidate() else {
            hideKeyboard(this)
            this.clearFocus()
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // host is null whenever the context is not an ItemClickListener.
        host = context as? ItemClickListener
    }

    override fun onDetachedFromWindow() {
        this.host = null
        super.onDetachedFromWindow()
    }

    /**
     * Returning false declines drag events, so this view does not take part in drops.
     */
    override fun onDragEvent(event: DragEvent): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
