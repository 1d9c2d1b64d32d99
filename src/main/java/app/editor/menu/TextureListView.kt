/*
 * Shows texture choices in a four-column grid, with an empty "no texture" entry always placed
 * first. When the view is attached, it collects `texturesHolder.texturesState` on the main
 * dispatcher. Each emission rebuilds the adapter items with the current selection marked, then
 * sets the view height from the row count, capped at a maximum dimension. Assigning
 * `selectedValue` with a non-null texture notifies the listener, then moves the highlight from the
 * old item to the item whose name matches. `texturesHolder` must be set before attach, and
 * detaching cancels only the collecting coroutines, so a later attach can collect again.
 */
package app.editor.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.GridSpacingItemDecoration
import app.model.Texture2 as Texture
import ui.ContextUtils
import com.quadatro.app.R
import com.quadatro.app.presentation.scenes.editor.colors.TexturesHolder
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.min
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TextureListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseColorRecyclerView(context, attrs, defStyleAttr, 1), SelectedValueHolder, CoroutineScope {
    @JvmField var selectionListener: SelectionListener? = null

    override fun getSelectedValue(): SelectedColorValue = selectedValue

    override fun setSelectedValue(selectedColorValue: SelectedColorValue) {
        selectedValue = selectedColorValue
    }

    override fun setSelectionListener(selectionListener: SelectionListener?) {
        this.selectionListener = selectionListener
    }
    /**
     * This is read in `onAttachedToWindow` through `getTextures`, so it must be assigned before
     * the view is attached, or the access throws `UninitializedPropertyAccessException`.
     */
    lateinit var texturesHolder: TexturesHolder
    /**
     * A `SupervisorJob` keeps one failed child from cancelling the parent, so the scope stays
     * usable for later collections.
     */
    private val job = SupervisorJob()
    /**
     * This is first touched in `init`, which also forces `itemDimension`, so the screen width is
     * read during construction.
     */
    private val textureAdapter by lazy {
        TextureAdapter(context, { TextureSelectedFunction(this).invoke(it) }, itemDimension)
    }
    private val listMargin by lazy { resources.getDimensionPixelSize(R.dimen.color_list_margin) }

    /**
     * `Delegates.observable` runs the handler after every assignment, even with an equal value, so
     * setting the same texture again notifies the listener again. Values with a null texture are
     * stored, but they notify nobody and leave the highlight unchanged.
     */
    @get:JvmName("currentValue") @set:JvmName("updateValue")
    var selectedValue: SelectedColorValue by Delegates.observable(
        SelectedColorValue.DEFAULT,
        onChange = { _, oldValue, newValue ->
            if (newValue.texture != null) {
                selectionListener?.onValueSelected(newValue)
                selectionListener?.onValueChanged(newValue)
                // If no item is flagged, `indexOfFirst` returns -1, which `updateItemSelection`
                // ignores.
                updateItemSelection(
                    textureAdapter.items.indexOfFirst { it.isSelected },
                    false
                )
                // Items are matched by name. A texture of "" would therefore match the empty first
                // entry at index 0.
                val index = textureAdapter.items.indexOfFirst { it.textureName == newValue.texture }
                updateItemSelection(index, true)
            }
        }
    )

    private val itemDimension by lazy { computeItemDimension() }

    /**
     * Collection and the UI updates it triggers run on the main thread, under `job`.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    init {
        val margin = listMargin
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(margin, margin, margin, margin)
        }
        isNestedScrollingEnabled = false
        layoutManager = GridLayoutManager(context, ITEMS_PER_ROW)
        adapter = textureAdapter
        addItemDecoration(GridSpacingItemDecoration(ITEMS_PER_ROW, ITEM_SPACING, false))
    }

    private fun getTextures() {
        val flow = texturesHolder.texturesState
        // Each emission replaces the whole item list. The collection runs as a child of `job`
        // until detach.
        flow.onEach(::setTextures).launchIn(this)
    }

    private fun setTextures(textures: List<Texture>) {
        // With no selection, no real texture is marked, because the empty entry is always built
        // unselected.
        val selectedTexture = selectedValue.texture ?: ""
        // the first item is always the empty entry without a texture
        textureAdapter.items = listOf(TextureItem("", false, false)) +
            textures.map { texture ->
                TextureItem(
                    texture.textureName,
                    texture.isPremium,
                    texture.textureName == selectedTexture
                )
            }
        // For example, 8 textures plus the empty entry give ceil(9 / 4) = 3 rows.
        val rows = ceil((textures.size + 1) / ITEMS_PER_ROW.toFloat()).toInt()
        // The height is rows × (spacing + item size), capped. For example, 3 rows with a 242 px
        // item give 3·10 + 3·242 = 756, or the maximum dimension if that is smaller.
        layoutParams = layoutParams.apply {
            height = min(
                rows * ITEM_SPACING + itemDimension * rows,
                resources.getDimensionPixelSize(R.dimen.textures_list_max_height)
            )
        }
    }

    /**
     * This uses integer division. With a 1080 px screen and a 20 px margin: (1080 − 40 − 3·10) / 4
     * = 252, and subtracting the spacing gives 242 px.
     */
    private fun computeItemDimension(): Int {
        val recyclerHorizontalMargin = 2 * listMargin

        return ((ContextUtils.getScreenWidth(context)
            - recyclerHorizontalMargin
            - (ITEMS_PER_ROW - 1) * ITEM_SPACING) / ITEMS_PER_ROW) - ITEM_SPACING
    }

    private fun updateItemSelection(index: Int, isSelected: Boolean) {
        // This rejects -1 from a failed lookup, and any index beyond the current items.
        if (!(index in 0 until textureAdapter.itemCount)) {
            // The index is not valid, early exit
            return
        }
        // The flag is stored on the item. Only a holder that is currently laid out has its outline
        // toggled here, and the adapter is not notified.
        textureAdapter.items[index].isSelected = isSelected
        (findViewHolderForAdapterPosition(index) as? TextureAdapter.TextureViewHolder)?.outlineView?.visibility =
            if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getTextures()
    }

    override fun onDetachedFromWindow() {
        // This cancels only the children, never `job` itself, so `coroutineContext` can still
        // launch after a re-attach.
        job.children.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    private companion object {
        const val ITEMS_PER_ROW = 4
        const val ITEM_SPACING = 10
    }
}
