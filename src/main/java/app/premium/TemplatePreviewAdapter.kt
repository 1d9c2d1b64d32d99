/*
 * Shows template previews in a RecyclerView list. Every row gets a fixed height, a bottom overlay
 * sized from that height, the template name, and a thumbnail that Glide loads from a Firebase
 * Storage path. The collection type chooses the placeholder drawable, which each created view
 * holder carries for use while loading and on error. Item ids come from the template id's hash,
 * and CollectionDiffCallback decides list updates.
 */
package app.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.ktx.Firebase
import app.gallery.MediaUtils
import com.google.firebase.storage.ktx.storage
import app.model.TemplatePreview2
import com.bumptech.glide.signature.ObjectKey
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder

class TemplatePreviewAdapter(
    context: Context,
    collectionType: CollectionType,
    private val itemHeight: Int
) : ListAdapter<TemplatePreview2, TemplatePreviewAdapter.TemplateViewHolder>(CollectionDiffCallback()) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Story collections get the story placeholder, and every other type falls back to the feed
     * placeholder.
     */
    private val placeholderRes =
        if (collectionType == CollectionType.STORY) R.drawable.ic_placeholder_story else R.drawable.ic_placeholder_feed

    init {
        // Stable ids must be enabled before the adapter has observers, so this happens at
        // construction time.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id follows templateId rather than the row position, so moved items keep their ids.
        return getItem(position).templateId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val template = getItem(position)
        holder.titleView.text = template.name
        // previewImage must be non-null or !! throws. Using lastModificationTime as the signature
        // makes Glide fetch a fresh image after a template changes, and DATA caching keeps the
        // downloaded original on disk.
        Firebase.storage.let { loader ->
            (MediaUtils.retrieveManagerForView(holder.thumbnail).asDrawable().load(loader.getReference(template.previewImage!!)) as GlideRequestBuilder<*>)
                .signature(ObjectKey(template.lastModificationTime))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(holder.placeholderRes)
                .placeholder(holder.placeholderRes)
                .centerInside()
                .into(holder.thumbnail)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val itemView = inflater.inflate(R.layout.item_template_preview, parent, false)
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // -1 is MATCH_PARENT, so the row spans the list's width while its height stays at
        // itemHeight.
        params.width = -1
        params.height = itemHeight
        itemView.layoutParams = params
        val overlay = itemView.findViewById<View>(R.id.view_overlay)!!
        val overlayParams = overlay.layoutParams as RelativeLayout.LayoutParams
        overlayParams.width = -1
        // The overlay takes itemHeight / 2.3 of the row, truncated. For example, a 230 px row gets
        // a 100 px overlay.
        overlayParams.height = (itemHeight / 2.3).toInt()
        // Align the overlay to the parent's bottom
        overlayParams.addRule(12, -1)
        overlay.layoutParams = overlayParams
        return TemplateViewHolder(itemView, placeholderRes)
    }

    class TemplateViewHolder(
        view: View,
        val placeholderRes: Int
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Both views must exist in item_template_preview, or !! throws when the holder is built.
         */
        val thumbnail: ImageView = view.findViewById<ImageView>(R.id.iv_template_preview)!!
        val titleView: TextView = view.findViewById<TextView>(R.id.tv_template)!!
    }
}
