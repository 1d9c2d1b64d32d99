/*
 * Shows template previews in a RecyclerView as one flat list that mixes section headers with
 * preview rows. A TemplatePreview2 with a null template becomes a header row showing its label.
 * Every other item is inflated as a preview row of fixed height and bound by
 * TemplatePreviewViewHolder with the collection type and click callback. Assigning items rebinds
 * the whole list.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.TemplatePreviewViewHolder
import app.template.usecase.TemplatePreview2
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType
import kotlin.properties.Delegates

class TemplateAdapter(
    context: Context,
    private val itemHeight: Int,
    private val collectionType: CollectionType,
    private val onTemplateClicked: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val firstMargin = context.resources.getDimensionPixelSize(R.dimen.collections_list_first_margin)

    var items: List<TemplatePreview2> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    // Items without a template are section headers (type 0)
    override fun getItemViewType(position: Int): Int =
        if (items[position].template == null) 0 else 1

    /**
     * View type 0 inflates a header, and any other value inflates a preview row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val itemView = inflater.inflate(R.layout.item_sticker_header, parent, false).also {
                // Inflating with the parent gives RecyclerView.LayoutParams, which extend
                // MarginLayoutParams, so this cast holds.
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = firstMargin
                it.layoutParams = params
            }
            HeaderViewHolder(itemView)
        } else {
            val itemView = inflater.inflate(R.layout.item_template_preview, parent, false).apply {
                layoutParams = ViewGroup.LayoutParams(-1, itemHeight)

                val overlayView = findViewById<View>(R.id.view_overlay)

                // The overlay covers a little under half of the row: for an itemHeight of 460 it
                // is 460 / 2.3 = 200 px, truncated toward zero.
                val words = RelativeLayout.LayoutParams(-1, (itemHeight / 2.3).toInt())
                // Rule 12 is ALIGN_PARENT_BOTTOM and -1 is TRUE, so the overlay is pinned to the
                // bottom of the row.
                words.addRule(12, -1)

                overlayView!!.layoutParams = words
            }
            TemplatePreviewViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val item = items[position]
            holder.label.text = item.label
            return
        }

        // A non-header holder given a header item returns here, and that row is left unbound.
        val item = items[position].template ?: return

        if (holder is TemplatePreviewViewHolder)
            holder.bind(item, collectionType, onTemplateClicked)
    }

    override fun getItemCount(): Int = items.size

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The header layout's root must itself be a TextView, or constructing the holder throws.
         */
        val label = view as TextView
    }

    companion object
}
