/*
 * Shows template previews for one collection tab, with each row sized from dimension resources
 * picked by the tab type. Items may contain nulls: these still take a row and get an id from their
 * position, but are not bound. Assigning items redraws all rows.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.TemplatePreview2
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType
import kotlin.properties.Delegates

class TabPreviewAdapter(
    private val tabType: CollectionType,
    context: Context,
    private val onTemplateClicked: (templateId: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * The when picks a resource for each tab type; both sizes are read once, in pixels, when the
     * adapter is built.
     */
    private val previewHeight: Int = context.resources.getDimensionPixelSize(
        when (tabType) {
            CollectionType.STORY -> R.dimen.story_preview_height
            CollectionType.FEED -> R.dimen.feed_preview_height
            CollectionType.POST -> R.dimen.post_preview_height
        }
    )
    private val previewWidth: Int = context.resources.getDimensionPixelSize(
        when (tabType) {
            CollectionType.STORY -> R.dimen.story_preview_width
            CollectionType.FEED -> R.dimen.feed_preview_width
            CollectionType.POST -> R.dimen.post_preview_width
        }
    )

    var items: List<TemplatePreview2?> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Null entries get a position-based id outside the Int range of the hash codes.
        return items[position]?.templateId?.hashCode()?.toLong() ?: (Int.MAX_VALUE.toLong() + 1 + position)
    }

    override fun onBindViewHolder(holderTemplate: RecyclerView.ViewHolder, position: Int) {
        (holderTemplate as TemplatePreviewViewHolder).apply {
            // A null entry skips bind entirely.
            items[position]?.also { bind(it, tabType, onTemplateClicked) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = inflater.inflate(R.layout.item_template_preview, parent, false)
        // Fixed width and height from the tab's dimens replace whatever size the layout file
        // declared.
        item.layoutParams.apply {
            width = previewWidth
            height = previewHeight
        }.also { item.layoutParams = it }

        return TemplatePreviewViewHolder(item)
    }

    override fun getItemCount(): Int = items.size
}
