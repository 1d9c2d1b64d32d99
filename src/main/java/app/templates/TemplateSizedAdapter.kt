/*
 * Displays template collections as tiles whose width and height are both fixed by the constructor,
 * diffed with `CollectionDiffCallback` and given stable ids from the collection id's hash. It has
 * one view type and inflates the same item layout as `TemplatePreviewAdapter`. Binding sets the
 * localized title and the user icon, loads the thumbnail with Glide's default caching, and
 * attaches click and long-click listeners.
 */
package app.templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gallery.MediaUtils
import app.home.SectionItemClickListener
import app.model.Collection2 as TemplateCollection
import com.quadatro.app.R
import java.io.File
import java.util.Locale

class TemplateSizedAdapter(
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val onCollectionClicked: (TemplateCollection) -> Unit,
) : ListAdapter<TemplateCollection, TemplateSizedAdapter.TemplateHolder>(CollectionDiffCallback()) {

    init {
        // Stable ids let `RecyclerView` keep holders tied to collections across diffs, using
        // `getItemId` below.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_template_preview, parent, false).apply {
                // Both dimensions are forced, so the tile size no longer depends on the parent's
                // measurement.
                layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                    this.width = itemWidth
                    this.height = itemHeight
                }
            }

        return TemplateHolder(view)
    }

    override fun onBindViewHolder(holder: TemplateHolder, position: Int) {
        val collection = getItem(position)
        holder.bind(collection, onCollectionClicked)
    }

    /**
     * Hashing `id` keeps a collection's item id the same between submitted lists.
     */
    override fun getItemId(position: Int): Long =
        getItem(position).id.hashCode().toLong()

    class TemplateHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val previewImage: ImageView = view.findViewById<ImageView>(R.id.iv_template_preview)!!
        private val titleText: TextView = view.findViewById<TextView>(R.id.tv_template)!!
        private val isFromUserIcon: View = view.findViewById<View>(R.id.iv_from_user)!!

        fun bind(
            item: TemplateCollection,
            onCollectionClicked: (TemplateCollection) -> Unit,
        ) {
            // The "from user" icon is shown only for collections whose `isFromTemplate` is false.
            isFromUserIcon.visibility = if (item.isFromTemplate) View.GONE else View.VISIBLE
            titleText.text = item.getThumbnailForLanguage(Locale.getDefault().language)
            // Thumbnails are resolved inside a folder named by `codeName` in the app's internal
            // files directory.
            val directory = File(itemView.context.filesDir, item.codeName)
            // A null `thumbnail` starts no load. Unlike `TemplatePreviewAdapter`, this load keeps
            // Glide's default caching and scaling.
            item.thumbnail?.let {
                val file = File(directory, it)
                MediaUtils.retrieveManagerForView(previewImage).asDrawable().load(file).into(previewImage)
            }
            itemView.setOnClickListener(SectionItemClickListener(onCollectionClicked, item, 2))
            itemView.setOnLongClickListener(LongClickListener(item, this))
        }

        companion object {
            const val viewType = 0

            const val DEFAULT_VALUE = 0
        }
    }

    private companion object
}
