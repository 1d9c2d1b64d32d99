/*
 * Shows a list of template previews at a fixed height set by the caller, each filling the list's
 * width with an overlay along its bottom, and reports clicks through onTemplateClicked. Assigning
 * items redraws every row, and ids come from template ids so RecyclerView can match rows across
 * such full refreshes.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.TemplatePreview2
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType
import kotlin.properties.Delegates

class CollectionPreviewAdapter(
    context: Context,
    private val collectionType: CollectionType,
    private val onTemplateClicked: (templateId: String) -> Unit,
    private val previewHeight: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    private val inflater = LayoutInflater.from(context)
    var items: List<TemplatePreview2> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Stable ids need the same template to keep the same id between item lists, which hashing
        // templateId provides.
        return items[position].templateId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TemplatePreviewViewHolder).bind(
            items[position],
            collectionType,
            onTemplateClicked
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_template_preview, parent, false)
        (itemView.layoutParams as MarginLayoutParams).apply {
            width = MATCH_PARENT
            height = previewHeight
        }.also { itemView.layoutParams = it }

        val viewOverlay = itemView.findViewById<View>(R.id.view_overlay)!!
        (viewOverlay.layoutParams as RelativeLayout.LayoutParams).apply {
            width = MATCH_PARENT
            // The overlay covers the lower part of the row: previewHeight 460 gives an overlay 200
            // high.
            height = (previewHeight / 2.3).toInt()

            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        }.also { viewOverlay.layoutParams = it }

        return TemplatePreviewViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size
}
