/*
 * Binds the editor's filter choices into a list, using one of two layouts chosen by the tab the
 * adapter was created for. Filter-tab rows show a preview of the media with the filter applied,
 * its name, a selection marker and a premium badge. Adjustment-tab rows are fixed-size buttons
 * whose icon depends on the adjustment type. Replacing the items list redraws every row, and a
 * click passes the bound item to the callback.
 */
package filters.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.MediaUtils
import app.imageloader.ImageLoaderKt.loadImage
import com.quadatro.app.R
import com.quadatro.app.presentation.scenes.editor.filters.FiltersTab
import com.quadatro.app.presentation.views.buttons.SelectableButtonWithText
import com.quadatro.filters.model.FilterType
import kotlin.properties.Delegates

class FilterAdapter(
  context: Context,
  private val filterType: FiltersTab,
  private var mediaPath: String,
  private val onFilterClicked: (FilterListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val inflater = LayoutInflater.from(context)
  /**
   * Adjustment buttons are created in code, so their size comes from these dimensions rather than
   * from a layout file.
   */
  private val itemWidth = context.resources.getDimensionPixelSize(R.dimen.filter_item_width)
  private val itemAdjustmentHeight = context.resources.getDimensionPixelSize(R.dimen.filter_item_adjustment_height)
  private val outlineProvider =
    RoundedOutlineProvider(context.resources.getDimension(R.dimen.item_filter_corner_radius))

  /**
   * Every assignment, even of an equal list, triggers a full refresh.
   */
  var items by Delegates.observable(emptyList<FilterListItem>()) { _, _, _ ->
    notifyDataSetChanged()
  }

  override fun getItemCount() = items.size

  /**
   * The view type is ignored: the tab fixed at construction decides the holder class, which
   * onBindViewHolder relies on when it casts.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (filterType) {
    FiltersTab.FILTERS -> inflater.inflate(R.layout.item_filter, parent, false)
      .let { FilterViewHolder(it, outlineProvider) }
    FiltersTab.ADJUSTMENTS -> SelectableButtonWithText(parent.context).apply {
      layoutParams = ViewGroup.LayoutParams(itemWidth, itemAdjustmentHeight)
    }
      .let { EditorButtonViewHolder(it) }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]

    when (filterType) {
      FiltersTab.FILTERS -> {
        holder as FilterViewHolder
        val filter = item.filter
        holder.selectorView.isSelected = item.isSelected
        holder.titleView.setText(filter.displayName())

        val transformation = filter.getTransformation(holder.itemView.context)
        // Loads the media at mediaPath into the preview with the filter's transformation, passing
        // a null set when the filter has none.
        loadImage(
          holder.previewImage,
          mediaPath,
          transformation?.let { setOf(it) }
        ) { _, _ -> }

        holder.premiumIcon.visibility = if (filter.isFree) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
          onFilterClicked(item)
        }
      }
      FiltersTab.ADJUSTMENTS -> {
        holder as EditorButtonViewHolder
        val filter = item.filter
        holder.itemView.isSelected = item.isSelected
        // Adjustment types without their own icon fall back to the no-filter icon.
        val iconRes = when (filter.filterType) {
          FilterType.BRIGHTNESS_ADJUST -> R.drawable.ic_brightness
          FilterType.CONTRAST_ADJUST -> R.drawable.ic_contrast
          FilterType.SATURATION_ADJUST -> R.drawable.ic_saturation
          FilterType.HIGHLIGHT_SHADOW_ADJUST -> R.drawable.ic_highlights
          else -> R.drawable.ic_no_filter
        }
        holder.button.setTextAndIcon(filter.displayName(), iconRes)
        filter.getTransformation(holder.itemView.context)
        holder.itemView.setOnClickListener {
          onFilterClicked(item)
        }
      }
    }
  }

  /**
   * Clears the preview's image request through its request manager and removes the drawable, so a
   * reused row does not show a stale preview.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    if (holder is FilterViewHolder) {
      val requestManager = MediaUtils.retrieveManagerForView(holder.previewImage)
      requestManager.clear(holder.previewImage)
      holder.previewImage.setImageDrawable(null)
    }
  }

  class FilterViewHolder(
    view: View,
    outlineProvider: ViewOutlineProvider
  ) : RecyclerView.ViewHolder(view) {
    /**
     * Clips the preview to the shared rounded outline.
     */
    val previewImage = view.findViewById<AppCompatImageView>(R.id.iv_filter)!!.apply {
      this.outlineProvider = outlineProvider
      clipToOutline = true
    }
    val titleView = view.findViewById<TextView>(R.id.tv_filter)!!
    @JvmField val selectorView = view.findViewById<View>(R.id.view_selector)!!
    val premiumIcon = view.findViewById<ImageView>(R.id.iv_premium)!!
  }

  class EditorButtonViewHolder(
    view: View
  ) : RecyclerView.ViewHolder(view) {
    /**
     * The item view is the button built in onCreateViewHolder, hence the cast.
     */
    val button = itemView as SelectableButtonWithText
  }
}
