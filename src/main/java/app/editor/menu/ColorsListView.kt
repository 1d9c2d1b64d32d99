/*
 * Shows a seven-column grid of colors loaded from colorsHolder on each attach, and keeps one
 * selected color in selectedValue. A tap runs the adapter callback, which moves the highlight and
 * assigns selectedValue. That assignment runs SelectedValueObserver.afterChange, which calls
 * onValueSelected and re-highlights the match. Only after that does the tap callback call
 * onValueChanged. The job is replaced on attach and cancelled on detach, so a color load runs only
 * while the view is in a window.
 */
package app.editor.menu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.colors.ColorAdapter
import app.colors.ColorListItem
import app.colors.ColorsHolder
import timber.log.Timber
import app.model.Color2
import app.decoration.GridSpacingItemDecoration
import com.quadatro.app.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ui.ContextUtils

class ColorsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseColorRecyclerView(context, attrs, defStyleAttr, 0), SelectedValueHolder, CoroutineScope {

    /**
     * Gets onValueSelected on every assignment of a non-null color and onValueChanged only on
     * taps; null means nobody is told.
     */
    @JvmField var selectionListener: SelectionListener? = null

    override fun getSelectedValue(): SelectedColorValue = selectedValue

    override fun setSelectedValue(selectedColorValue: SelectedColorValue) {
        selectedValue = selectedColorValue
    }

    override fun setSelectionListener(selectionListener: SelectionListener?) {
        this.selectionListener = selectionListener
    }

    private val colorItemWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.color_item_size)
    }

    private val colorListMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.color_list_margin)
    }

    /**
     * Runs on a tap, after the adapter exists, so it may read colorsAdapter. Hex strings are
     * stored without a leading #, which is added before parsing. With no prior selection,
     * previousColorIndex is -1 and setItemHighlight ignores it.
     */
    private val colorsAdapter: ColorAdapter = ColorAdapter { colorPosition: Int ->
        val previousColorIndex = colorsAdapter.items2.indexOfFirst { it.isSelected }
        val newColor = Color.parseColor("#${colorsAdapter.items2[colorPosition].color}")
        setItemHighlight(previousColorIndex, false)
        setItemHighlight(colorPosition, true)
        selectedValue = SelectedColorValue(newColor)
        selectionListener?.let { listener: SelectionListener ->
            with(receiver = listener) {
                onValueChanged(selectedValue)
            }
        }
    }
    private val selectedValueProperty = SelectedValueObserver(
        default = SelectedColorValue.DEFAULT,
        initialValue = SelectedColorValue.DEFAULT,
        view = this
    )

    @get:JvmName("currentValue") @set:JvmName("updateValue")
    var selectedValue: SelectedColorValue by selectedValueProperty

    /**
     * Must be assigned before the view is attached, since getColors reads it inside the launched
     * coroutine.
     */
    lateinit var colorsHolder: ColorsHolder

    private var job: Job = SupervisorJob()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A cancelled job cannot start new children, so each attach after a detach needs a fresh
        // one.
        job = SupervisorJob()

        getColors()
    }

    override fun onDetachedFromWindow() {
        job.cancel()

        super.onDetachedFromWindow()
    }

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(
                colorListMargin,
                colorListMargin,
                colorListMargin,
                colorListMargin
            )
        }
        isNestedScrollingEnabled = false

        // Space left after the margins and 7 items is shared by the 8 gaps around them
        val minOffsetBetween = colorListMargin * 2
        // With a 1080 px screen, 16 px margins and 120 px items, freeOffset is 1080 - 32 - 840 =
        // 208 and offsetExceptLast is 208 / 8 = 26; integer division drops any remainder.
        val freeOffset = ContextUtils.getScreenWidth(context) - minOffsetBetween - (7 * colorItemWidth)
        val offsetExceptLast = freeOffset / 8

        layoutManager = GridLayoutManager(context, 7)
        adapter = colorsAdapter
        addItemDecoration(GridSpacingItemDecoration(7, offsetExceptLast, false))
    }

    /**
     * Marks as selected only entries whose parsed color equals the current selection, so a color
     * chosen before loading finishes is shown once the list arrives.
     */
    private fun setColors(colors: List<Color2>) {
        val selectedColor = selectedValue.color

        colorsAdapter.items2 = colors.map {
            val parseColor = Color.parseColor("#" + it.colorHex)
            ColorListItem(it.colorHex, parseColor == selectedColor)
        }
    }

    /**
     * Built on each read, so launches use the job of the latest attach; the logger is keyed as the
     * exception handler, so failures in launched coroutines go to Timber.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main + ExceptionLogger(key = CoroutineExceptionHandler.Key)

    fun clearSelection() {
        // Clears only the first highlighted item found; with none, the index is -1 and nothing
        // happens.
        val selectedIndex = colorsAdapter.items2.indexOfFirst { color -> color.isSelected }
        setItemHighlight(position = selectedIndex, isHighlighted = false)
    }

    /**
     * Sets the item's flag and, if a holder is laid out at that position, toggles its outline at
     * once; other rows keep only the flag. Negative positions are ignored.
     */
    fun setItemHighlight(position: Int, isHighlighted: Boolean) {
        if (position < 0) {
            return
        }

        colorsAdapter.items2[position].isSelected = isHighlighted

        val holder = findViewHolderForAdapterPosition(position) as? ColorAdapter.ColorViewHolder
        holder?.outline?.visibility = if (!isHighlighted) View.INVISIBLE else View.VISIBLE
    }

    private fun getColors(): Job = launch {
        colorsHolder.getColors()
            .let(block = this@ColorsListView::setColors)
    }

    private class ExceptionLogger(
        key: CoroutineExceptionHandler.Key
    ): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }

    class SelectedValueObserver(
        default: SelectedColorValue,
        initialValue: SelectedColorValue,
        private val view: ColorsListView
    ) : ObservableProperty<SelectedColorValue>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: SelectedColorValue,
            newValue: SelectedColorValue
        ) {
            // This equals newValue here. A null color clears the highlight without telling the
            // listener.
            val newColor = view.selectedValue.color
            if (newColor == null) {
                view.clearSelection()

                return
            }
            val listener = view.selectionListener
            listener?.onValueSelected(SelectedColorValue(newColor))

            // On a tap the tapped item is already highlighted, so this clear and the highlight
            // below select it again.
            view.clearSelection()

            val index = view.colorsAdapter.items2.indexOfFirst { item ->
                val itemColor = Color.parseColor("#${item.color}")

                itemColor == newColor
            }
            if (index == -1) {
                return
            }
            view.setItemHighlight(position = index, isHighlighted = true)
        }
    }
}
