/*
 * Builds a self-contained Giphy picker: a search field, a row of four media-type selectors and a
 * three-column grid. The children are created lazily and laid out with a ConstraintSet in init.
 * The grid's content follows two inputs that share the mediaType field: debounced, trimmed search
 * text, and selector clicks handled by selectMediaType. Tapping a grid item passes its id, a GIF
 * URL and its slug to onStickerSelected. The view is its own LifecycleOwner: its registry follows
 * window attach, detach and visibility, and the search flow runs in that lifecycle's coroutine
 * scope.
 */
package app.stickers3

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.views.GPHGridCallback
import com.giphy.sdk.ui.views.GiphyGridView
import com.quadatro.app.R
import extensions.textChanges
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.ColorUtils

class GiphyStickersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {

    companion object {
        /**
         * This is the index among the selector row's children of the selector highlighted at
         * start. Index 0 is the gif selector because it is added first.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * The field is created on the first read of searchEditText, which is init's addView call. The
     * ConstraintSet connections refer to its id.
     */
    private val searchEditTextLazy = lazy {
        AppCompatEditText(context).also {
            it.id = R.id.et_search
            it.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                it.resources.getDimensionPixelSize(R.dimen.giphy_search_height)
            )
            (it.layoutParams as LayoutParams).setMargins(
                it.resources.getDimensionPixelSize(R.dimen.giphy_search_margin),
                it.resources.getDimensionPixelSize(R.dimen.giphy_search_margin),
                it.resources.getDimensionPixelSize(R.dimen.giphy_search_margin),
                0
            )
            it.setPadding(
                it.resources.getDimensionPixelSize(R.dimen.giphy_search_padding),
                0,
                0,
                0
            )
            // The background is tinted with the search colour. If it is a GradientDrawable, it
            // also gets a zero-width stroke of colour 0 (transparent), so no outline is drawn.
            it.background = it.resources.getDrawable(R.drawable.background_search_bar, null)?.also { background ->
                ColorUtils.tint(
                    background,
                    it.resources.getColor(R.color.search_background, null)
                )
                (background as? GradientDrawable)?.also { drawable ->
                    drawable.setStroke(
                        0,
                        0
                    )
                }
            }
            it.typeface = ResourcesCompat.getFont(it.context, R.font.montserrat_medium)
            it.textSize = 16f
            it.setSingleLine(true)
            // The keyboard shows Done for this single-line field. Searches do not wait for it,
            // because the text flow reacts to every change.
            it.imeOptions = EditorInfo.IME_ACTION_DONE
            it.setHintTextColor(it.resources.getColor(R.color.text_color_black, null))
            it.compoundDrawablePadding = it.resources
                .getDimensionPixelSize(R.dimen.giphy_search_icon_padding)
            it.hint = it.resources.getString(R.string.gph_search_giphy)
        }
    }

    private val giphyGridLazy = lazy {
        GiphyGridView(context).also {
            it.id = R.id.giphy_list
            // A height of 0 pairs with MATCH_CONSTRAINT in init. The grid's height therefore comes
            // from its constraints, and it fills the space between the selector row and the
            // parent's bottom.
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
            (it.layoutParams as LayoutParams).setMargins(
                it.resources.getDimensionPixelSize(R.dimen.giphy_search_margin),
                it.resources.getDimensionPixelSize(R.dimen.giphy_search_margin),
                it.resources.getDimensionPixelSize(R.dimen.giphy_search_margin),
                0
            )
            it.direction = RecyclerView.VERTICAL
            // The grid has three columns and scrolls vertically.
            it.spanCount = 3
            it.cellPadding = 20
        }
    }

    private val selectorsLazy = lazy {
        val margin = resources.getDimensionPixelSize(R.dimen.giphy_search_margin)
        val padding = resources.getDimensionPixelSize(R.dimen.giphy_search_padding)
        LinearLayout(context).apply {
            id = R.id.ll_media_type_list
            // Each of the four selectors has width 0 and weight 1, so they split the row into
            // equal quarters of the width left after margins.
            weightSum = 4f
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            (layoutParams as LayoutParams).setMargins(
                margin, padding, margin, 0
            )
            orientation = LinearLayout.HORIZONTAL
            addView(createSelector(R.string.gif, MediaType.gif))
            // Every selector after the first gets a left margin of the padding dimension, which
            // leaves equal gaps between the four.
            addView(
                createSelector(R.string.sticker, MediaType.sticker).also {
                    (it.layoutParams as MarginLayoutParams).setMargins(padding, 0, 0, 0)
                }
            )
            addView(
                createSelector(R.string.text, MediaType.text).also {
                    (it.layoutParams as MarginLayoutParams).setMargins(padding, 0, 0, 0)
                }
            )
            addView(
                createSelector(R.string.emoji, MediaType.emoji).also {
                    (it.layoutParams as MarginLayoutParams).setMargins(
                        padding,
                        0,
                        0,
                        0
                    )
                }
            )
        }
    }

    private val giphyGridView: GiphyGridView
        get() = giphyGridLazy.value

    private val searchEditText: EditText
        get() = searchEditTextLazy.value

    private val selectors: LinearLayout
        get() = selectorsLazy.value

    /**
     * This field is declared before init so it exists when init reaches lifecycleScope, since
     * Kotlin runs initializers and init blocks in source order.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Both the text flow and selectMediaType read this field. The sticker default is replaced by
     * gif at the end of init.
     */
    private var mediaType = MediaType.sticker

    /**
     * It receives the media id, the chosen GIF URL and the slug. While it is null, selections are
     * ignored.
     */
    var onStickerSelected: ((String, String, String) -> Unit)? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Adding the children here creates the lazy values. They must be added before clone, which
        // copies their layout params into the set.
        addView(searchEditText)
        addView(giphyGridView)
        addView(selectors)
        val set = ConstraintSet()
        set.clone(this)
        // The vertical order is: search at the parent's top, selectors under the search field,
        // then the grid under the selectors down to the parent's bottom.
        set.connect(searchEditText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(searchEditText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(
            searchEditText.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
        )
        set.connect(
            selectors.id, ConstraintSet.TOP,
            searchEditText.id, ConstraintSet.BOTTOM
        )
        set.connect(
            giphyGridView.id, ConstraintSet.TOP,
            selectors.id, ConstraintSet.BOTTOM
        )
        set.connect(giphyGridView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(
            giphyGridView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
        )

        set.connect(
            giphyGridView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
        )
        set.constrainHeight(giphyGridView.id, ConstraintSet.MATCH_CONSTRAINT)
        set.applyTo(this)
        // This content shows only until the selectMediaType call at the end of init replaces it
        // with trending GIFs.
        giphyGridView.setContent(GPHContent.trendingStickers)

        // Typing "cat" quickly yields one value after 300 ms with no change. Trimming turns "  cat
        // " into "cat" and "   " into "", and "" falls back to trending for the current mediaType.
        // flowOn moves the upstream stages to Dispatchers.Default, while onEach runs in
        // lifecycleScope's context.
        TrimmedTextFlow(searchEditText.textChanges().debounce(300L))
            .flowOn(Dispatchers.Default)
            .onEach {
                if (it.isNotBlank()) {
                    giphyGridView.setContent(GPHContent.searchQuery(it, mediaType))
                } else {
                    giphyGridView.setContent(GPHContent.trending(mediaType))
                }
            }.launchIn(lifecycleScope)

        giphyGridView.setCallback(object : GPHGridCallback {
            override fun contentDidUpdate(resultCount: Int) {

            }

            // If neither rendition has a GIF URL, the tap is dropped without calling
            // onStickerSelected.
            override fun didSelectMedia(media: Media) {
                // Prefer the downsized rendition, fall back to the original one
                val url: String = media.images.downsized?.gifUrl ?: media.images.original?.gifUrl
                    ?: return

                this@GiphyStickersView.onStickerSelected?.invoke(
                    media.id, url, media.slug
                )

            }

        })
        // This takes the same path as a click on the first selector: mediaType becomes gif, the
        // empty field leads to trending GIFs, and that selector is highlighted.
        selectMediaType(selectors.children.toList()[DEFAULT_INDEX], MediaType.gif)
    }

    /**
     * The method stores the type and reloads the grid for the current text: trending when blank,
     * otherwise a search of that text in the new type. It then recolours every selector, giving
     * the passed view the selected colours and all others the deselected ones.
     */
    fun selectMediaType(view: View, type: MediaType) {
        mediaType = type
        if (searchEditText.text.toString().isBlank()) {
            giphyGridView.setContent(GPHContent.trending(mediaType))
        } else {
            giphyGridView.setContent(GPHContent.searchQuery(searchEditText.text.toString(), mediaType))
        }
        // Each child is cast to SelectorView, which holds because createSelector builds all four
        // children.
        selectors.children.forEach { childView ->
            val (text, background) = if (view == childView) Pair(
                resources.getColor(R.color.giphy_selector_text_selected, null),
                resources.getColor(R.color.giphy_selector_background_selected, null)
            )
            else Pair(
                resources.getColor(R.color.giphy_selector_text_deselected, null),
                resources.getColor(R.color.giphy_selector_background_deselected, null)
            )
            (childView as SelectorView).selectorTitle.setTextColor(text)
            // A separate round-corner drawable is loaded for each child. If it is a
            // GradientDrawable, it is filled with the chosen background colour.
            childView.background = resources.getDrawable(R.drawable.background_round_corners_10, null)
                ?.also {
                    (it as? GradientDrawable)?.also { drawable ->
                        drawable.setColor(background)
                    }
                }
        }
    }

    /**
     * The lifecycle is backed by lifecycleRegistry, whose state changes only through the three
     * overrides below.
     */
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * The click handler passes the clicked view itself, so selectMediaType knows which selector to
     * highlight.
     */
    fun createSelector(title: Int, type: MediaType): View {
        return SelectorView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
            selectorTitle.setText(title)
            setOnClickListener { selectMediaType(it, type) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The registry moves to STARTED once the view joins a window.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onDetachedFromWindow() {
        // ON_STOP is sent before super's detach handling, mirroring attach, where ON_START follows
        // super.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // VISIBLE moves the registry to RESUMED. INVISIBLE or GONE send ON_PAUSE, which leaves it
        // STARTED.
        lifecycleRegistry.handleLifecycleEvent(
            if (visibility == View.VISIBLE) Lifecycle.Event.ON_RESUME else Lifecycle.Event.ON_PAUSE
        )
    }

}
