/*
 * Builds a collection screen in code: a vertical grid of template previews under a title, with a
 * close label, a preview icon and a pair of purchase buttons pinned to the bottom. Each view is a
 * lazy property, created on first read, and reading container creates the rest and wires them into
 * one ConstraintLayout. bind then fills or clears that tree for one collection. It toggles
 * visibility, keeps exactly one of two item decorations on the grid, rewires the subscribe
 * button's start constraint and attaches click listeners. applyRippleColor runs while each
 * MaterialButton is being built.
 */
package app.collection.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.HomeViewClickHandler as ViewClickHandler
import app.gallery.MediaUtils
import app.home.CollectionPreviewAdapter
import app.model.Collection2
import app.premium.CollectionItemDecoration
import app.templatelayout.CanvasFormat
import app.ui.decor.CollectionGridDecoration
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.ShapeAppearanceModel
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.views.customs.FadingEdgeLayout
import collection.CollectionClickListener as CollectionClickHandler
import ui.ContextUtils

/**
 * columnCount sets the grid's span count, the item height and both item decorations, so it must be
 * positive: zero fails in GridLayoutManager and in the integer division of the screen width.
 * collectionType picks the card aspect ratio and the wording of the empty-state text.
 */
class CollectionListView(@JvmField val context: Context,
                         val onTemplateClicked: (String) -> Unit = {},
                         @JvmField val onBuyCollectionClicked: (String) -> Unit = {},
                         val columnCount: Int = 2,
                         @JvmField val collectionType: CollectionType) {

    // The same instance is installed on recyclerView and exposed through grid, so scrolling
    // through either moves the visible list.
    val gridLayoutManager by lazy { GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false) }

    /** The grid's layout manager, under the name the collections tab scrolls it by. */
    val grid: GridLayoutManager get() = gridLayoutManager
    // Worked example: a 1080 px screen with 2 columns gives 540. Subtracting a 48 px first margin
    // and a 24 px card margin leaves a width of 468. A ratio of width 9 and height 16 gives
    // 468*16/9 = 832, and adding the 24 px margin on both sides gives an item height of 880. The
    // card margin is subtracted from the width once but added to the height twice.
    val adapter by lazy {
        // Item height: card width scaled by the format's aspect ratio, plus the card margins
        CollectionPreviewAdapter(context, collectionType,  onTemplateClicked,
                context.resources.getDimensionPixelSize(R.dimen.collection_card_view_margin).let { margin ->
                    (ContextUtils.screenWidth(context) / columnCount -
                            context.resources.getDimensionPixelSize(R.dimen.collections_list_first_margin) -
                            context.resources.getDimensionPixelSize(R.dimen.collection_card_view_margin)).let { width ->
                        CanvasFormat.fromCollectionType(collectionType).aspectRatio.let { ratio ->
                            (margin + (width * ratio.height / ratio.width).toInt() + margin)
                        }
                    }
                })
    }
    // Nothing shown here gives it text; bind clears it when there is no collection. Its bottom
    // padding is the gap above the grid, whose top is tied to this view's bottom. textSize on a
    // TextView is in sp.
    val titleView by lazy {
        TextView(context).apply {
            id = R.id.tv_collection_title
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                        resources.getDimensionPixelSize(R.dimen.collections_list_first_margin),
                        resources.getDimensionPixelSize(R.dimen.collection_list_padding_top),
                        0, 0
                )
            }
            setPadding(0, 0, 0,
                    resources.getDimensionPixelSize(R.dimen.collection_title_padding_bottom))
            setTextColor(resources.getColor(R.color.text_black, null))
            textSize = 16F
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
        }
    }

    // The padding enlarges the tap area around the label, not just its look. The shadow with zero
    // offset and a 0.5 radius draws a faint accent-coloured halo around the glyphs.
    val closeView by lazy {
        TextView(context).apply {
            id = R.id.tv_close
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            setText(R.string.close)
            setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_regular), Typeface.BOLD)
            setTextColor(resources.getColor(R.color.text_color_black, null))
            textSize = 12F
            setPadding(
                    resources.getDimensionPixelSize(R.dimen.collections_list_first_margin),
                    resources.getDimensionPixelSize(R.dimen.collection_list_padding_top),
                    resources.getDimensionPixelSize(R.dimen.collections_list_first_margin),
                    resources.getDimensionPixelSize(R.dimen.collection_title_padding_bottom)
            )
            setShadowLayer(0.5F, 0F, 0F, resources.getColor(R.color.colorAccent,  null))
        }
    }
    val recyclerView by lazy {
        RecyclerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            adapter = this@CollectionListView.adapter
            layoutManager = gridLayoutManager
            scrollToPosition(0)
        }
    }

    // This is a lazy val, so buyButtonCornerRadius, declared further down as an eager field, is
    // already set by the time this runs after construction. Only the left corners are rounded, so
    // that with subscribeButton's right corners the pair reads as one pill. bind sets the label
    // and shows the button.
    val buyButton by lazy {
        MaterialButton(context).apply {
            id = R.id.mbtn_buy
            // Must run on a freshly built button, whose background is expected to be a
            // RippleDrawable; any other background makes the cast throw.
            applyRippleColor(this)

            // ConstraintLayout converts these params when the view is added. A width of 0 means
            // match-constraint, so the width comes from the horizontal chain and weights set in
            // container.
            layoutParams = ViewGroup.MarginLayoutParams(0, resources.getDimensionPixelSize(R.dimen.buy_button_height))
            letterSpacing = 0F
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.buy_button_text_size))
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
            shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
                setBottomLeftCornerSize(buyButtonCornerRadius)
                setTopLeftCornerSize(buyButtonCornerRadius)
            }.build()
            setTextColor(Color.BLACK)
            isAllCaps = false
            visibility = View.GONE
        }
    }

    // Starts hidden like buyButton. bind either rounds all four corners when it stands alone or
    // restores the right-only shape when it sits beside buyButton.
    val subscribeButton by lazy {
        MaterialButton(context).apply {
            id = R.id.mbtn_subscribe
            applyRippleColor(this)

            layoutParams = ViewGroup.MarginLayoutParams(0, resources.getDimensionPixelSize(R.dimen.buy_button_height))
            letterSpacing = 0F
            setText(R.string.free_with_unveil_pro)
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
            shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
                setBottomRightCornerSize(buyButtonCornerRadius)
                setTopRightCornerSize(buyButtonCornerRadius)
            }.build()
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.buy_button_text_size))
            isAllCaps = false
            visibility = View.GONE
        }
    }

    // A square whose side is one dimension. container ties its top and bottom to the title, which
    // centres it vertically on that line.
    val previewButton by lazy {
        ImageView(context).apply {
            id = R.id.iv_preview_button
            context.resources.getDimensionPixelSize(R.dimen.preview_collection_icon).let {
                layoutParams = ViewGroup.LayoutParams(it, it)
            }
            setImageResource(R.drawable.ic_preview_eye)
        }
    }

    val noCollectionView by lazy {
        TextView(context).apply {
            id = R.id.tv_no_collection
            // The FrameLayout gravity has no effect once the view is in the ConstraintLayout,
            // where four parent constraints centre it.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
                // Keeps the zero side margins and sets only the bottom one. Between top and bottom
                // constraints, this lifts the text above the true centre by half that margin.
                setMargins(leftMargin, topMargin, rightMargin,
                        resources.getDimensionPixelSize(R.dimen.no_collection_text_margin))
            }
            gravity = Gravity.CENTER
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
            setTextColor(resources.getColor(R.color.text_color_black, null))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.no_collection_text_size))
            visibility = View.GONE
        }
    }

    // Attached by bind only when the collection has an unpurchased product. bannerAdapter takes
    // its place in every other non-null case.
    val promoHelper by lazy { CollectionItemDecoration(context, columnCount) }
    private val bannerAdapter by lazy { CollectionGridDecoration(context, columnCount) }

    // View positioning
    val buyButtonMargin = context.resources.getDimensionPixelSize(R.dimen.buy_button_margin)
    // These are eager fields, read once at construction. The pixel-size values become connect
    // margins, and the float corner radius feeds the ShapeAppearanceModel builders.
    val buyButtonMarginBottom = context.resources.getDimensionPixelSize(R.dimen.buy_button_margin_bottom)
    val buyButtonCornerRadius = context.resources.getDimension(R.dimen.buy_button_corner_radius)
    val buyButtonSpace = context.resources.getDimensionPixelSize(R.dimen.buy_button_space)


    // Children must be added and given ids before clone, because clone copies params only from
    // children already present and connect works by id. The FadingEdgeLayout is constrained
    // through R.id.fel_collections, and the grid inside it needs no id. Its height of 0 stretches
    // it from the title's bottom to the parent's bottom.
    val container by lazy {
        ConstraintLayout(context).apply layout@{
            setPadding(0, resources.getDimensionPixelSize(R.dimen.collection_list_padding_top), 0, 0)
            addView(titleView)
            addView(closeView)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(FadingEdgeLayout(context).apply {
                id = R.id.fel_collections
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0)
                setFadingEdges(true)
                setFadingSizes(resources.getDimensionPixelSize(R.dimen.template_preview_margin_bottom))
                addView(recyclerView)
            })
            addView(noCollectionView)
            addView(buyButton)
            addView(previewButton)
            addView(subscribeButton)
            ConstraintSet().apply {
                // The layout@ label is needed because this inside ConstraintSet.apply is the set
                // itself.
                clone(this@layout)
                // Set title
                connect(titleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(titleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(titleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Set preview button
                connect(previewButton.id, ConstraintSet.TOP, titleView.id, ConstraintSet.TOP)
                connect(previewButton.id, ConstraintSet.BOTTOM, titleView.id, ConstraintSet.BOTTOM)
                connect(previewButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, buyButtonMargin)
                // Set close
                connect(closeView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(closeView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Set Recycler
                connect(R.id.fel_collections, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM)
                connect(R.id.fel_collections, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                // Set no Collection
                connect(noCollectionView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(noCollectionView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(noCollectionView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(noCollectionView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Set BuyButton
                connect(buyButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, buyButtonMargin)
                // buyButton's end and subscribeButton's start point at each other, forming a
                // horizontal chain with buyButtonSpace between them.
                connect(buyButton.id, ConstraintSet.END, subscribeButton.id, ConstraintSet.START, buyButtonSpace)
                connect(buyButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, buyButtonMarginBottom)
                connect(subscribeButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, buyButtonMarginBottom)
                // Set SubscribeButton
                connect(subscribeButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, buyButtonMargin)
                connect(subscribeButton.id, ConstraintSet.START, buyButton.id, ConstraintSet.END, 0)
                // The weights split the chain's free width 0.65 to 1.0. With 1000 px left after
                // margins, buyButton gets about 394 px and subscribeButton about 606 px.
                getConstraint(buyButton.id).layout.horizontalWeight = 0.65F
                getConstraint(subscribeButton.id).layout.horizontalWeight = 1.0F

                // Writes the collected constraints back into each child's layout params; until
                // then, the connect calls change only the set.
                applyTo(this@layout)
            }
        }
    }

    // Can be called repeatedly on the same views. Each branch therefore resets the visibility,
    // decoration, constraint and shape that an earlier call may have changed.
    fun bind(collection: Collection2?) {
        // The preview icon is shown only when a collection is bound.
        previewButton.visibility = if (collection != null) View.VISIBLE else View.GONE
        if (collection != null) {
            noCollectionView.visibility = View.GONE

            collection.product.let { product ->
                recyclerView.removeItemDecoration(promoHelper)
                recyclerView.removeItemDecoration(bannerAdapter)
                // A null or already purchased product falls to the else branch: both buttons are
                // hidden and the banner decoration is used.
                if (product != null && !product.isPurchased) {
                    when (product.purchaseType) {
                        "subscription" -> {
                            buyButton.visibility = View.GONE
                            subscribeButton.visibility = View.VISIBLE
                            recyclerView.addItemDecoration(promoHelper)
                            ConstraintSet().apply {
                                // Cloning the live container keeps every other constraint as it
                                // is, so only the one connect below is changed.
                                clone(container)
                                connect(subscribeButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, buyButtonMargin)
                                applyTo(container)
                            }
                            subscribeButton.shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
                                setAllCornerSizes(buyButtonCornerRadius)
                            }.build()

                        }
                        else -> {
                            buyButton.visibility = View.VISIBLE
                            subscribeButton.visibility = View.VISIBLE
                            recyclerView.addItemDecoration(promoHelper)
                            ConstraintSet().apply {
                                clone(container)
                                connect(subscribeButton.id, ConstraintSet.START, buyButton.id, ConstraintSet.END, 0)
                                applyTo(container)
                            }
                            subscribeButton.shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
                                setBottomRightCornerSize(buyButtonCornerRadius)
                                setTopRightCornerSize(buyButtonCornerRadius)
                            }.build()
                        }
                    }
                } else {
                    buyButton.visibility = View.GONE
                    subscribeButton.visibility = View.GONE
                    recyclerView.addItemDecoration(bannerAdapter)
                }
            }

            // The label is set even when buyButton stays hidden.
            buyButton.text = MediaUtils.describeProduct(collection, context)
            adapter.items = collection.previews

            // Both listeners use the same listener type through different constructors: collection
            // first for the buy button, and this view first for the preview icon. They are
            // replaced on every bind, so each one holds the latest collection.
            buyButton.setOnClickListener(CollectionClickHandler(collection, this))
            previewButton.setOnClickListener(CollectionClickHandler(this, collection))
            subscribeButton.setOnClickListener(ViewClickHandler(this))
        } else {
            titleView.text = ""
            adapter.items = emptyList()

            // As an expression, this when must cover every CollectionType, so a new enum value
            // will not compile until a branch is added here.
            val collectionTypeString = when(collectionType) {
                CollectionType.STORY -> context.resources.getString(R.string.stories)
                CollectionType.POST -> context.resources.getString(R.string.posts)
                CollectionType.FEED -> context.resources.getString(R.string.feeds)
            }

            // The resource string is formatted with the plural type name, such as the stories
            // string for STORY.
            noCollectionView.text = noCollectionView.context.resources.getString(R.string.collection_coming_soon, collectionTypeString)
            noCollectionView.visibility = View.VISIBLE
            buyButton.visibility = View.GONE
            subscribeButton.visibility = View.GONE
        }
    }

    // fadeInView goes from alpha 0 to 1 over duration milliseconds. setListener(null) drops any
    // listener left on the view's shared animator by an earlier animation. fadeOutView is hidden
    // at once, not faded.
    fun crossFade(fadeInView: View, fadeOutView: View, duration: Long) {
        fadeInView.apply {
            alpha = 0F
            visibility = View.VISIBLE
            animate()
                    .alpha(1F)
                    .setDuration(duration)
                    .setListener(null)
        }
        fadeOutView.visibility = View.GONE
    }

    // The apply receiver is the drawable read before setBackgroundColor, and that same drawable is
    // put back as the background at the end. The ColorStateList is checked in order, and the empty
    // state set matches any state, so the ripple is white whether pressed, focused, activated or
    // idle.
    fun applyRippleColor(button: MaterialButton) {
        val color = button.resources.getColor(android.R.color.white, null)
        (button.background as RippleDrawable).apply {
            button.setBackgroundColor(color)
            setColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_activated),
                    IntArray(0)
            ), intArrayOf(color, color, color, color)))
            button.background = this

        }
    }


}
