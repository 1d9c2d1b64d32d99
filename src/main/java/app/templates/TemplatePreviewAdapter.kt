/*
 * Displays template collections as full-width tiles of a fixed height, diffed with
 * `ItemDiffCallback` and given stable ids. Each tile gets a bottom overlay sized from the item
 * height. Binding sets the title for the device language and hides the user icon for collections
 * that come from templates. It then loads the thumbnail from a folder named after `codeName` in
 * the app's files directory, with Glide's caches turned off, and attaches click and long-click
 * listeners. The view type follows `collectionType`, but every type inflates the same layout.
 */
package app.templates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gallery.MediaUtils
import app.home.SectionItemClickListener
import app.model.Collection2 as TemplateCollection
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quadatro.app.R
import java.io.File
import java.util.Locale

class TemplatePreviewAdapter(
    context: Context,
    private val itemHeight: Int,
    private val onCollectionClicked: (TemplateCollection) -> Unit,
) : ListAdapter<TemplateCollection, TemplatePreviewAdapter.GridTemplateHolder>(ItemDiffCallback()) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var commitCallback: () -> Unit = {}

    init {
        // With stable ids, `RecyclerView` matches holders to items across updates, which relies on
        // `getItemId` giving the same value for the same collection.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GridTemplateHolder {
        return inflater
            .inflate(R.layout.item_template_preview, parent, false)
            .also {
                // The cast expects the parent to produce `MarginLayoutParams`; any other type
                // throws `ClassCastException`.
                it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = itemHeight
                }
                it.findViewById<View>(R.id.view_overlay)!!.apply {
                    layoutParams = (layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                            // The overlay covers the lower part of the tile. For example, an
                            // `itemHeight` of 460 gives 460 / 2.3 = 200 px, aligned to the
                            // parent's bottom.
                            this.height = (itemHeight / 2.3).toInt()
                            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                        }
                }
            }
            .let { GridTemplateHolder(it) }
    }

    override fun onBindViewHolder(holder: GridTemplateHolder, position: Int) {
        holder.bind(getItem(position), onCollectionClicked)
    }

    /**
     * The id comes from the hash of `id`, so it stays the same for a collection across list
     * updates.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.hashCode().toLong()

    /**
     * `onCreateViewHolder` ignores the type, so different types only keep holders in separate
     * recycling pools.
     */
    override fun getItemViewType(position: Int) = getItem(position).collectionType.ordinal

    override fun onCurrentListChanged(
        previousList: MutableList<TemplateCollection>,
        currentList: MutableList<TemplateCollection>
    ) {
        // This runs each time a submitted list has been committed.
        commitCallback()
    }

    class GridTemplateHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * `!!` throws if the inflated layout lacks one of these views.
         */
        private val previewImage: ImageView = view.findViewById<ImageView>(R.id.iv_template_preview)!!
        private val titleText: TextView = view.findViewById<TextView>(R.id.tv_template)!!
        private val isFromUserIcon: View = view.findViewById<View>(R.id.iv_from_user)!!

        fun bind(
            item: TemplateCollection,
            onCollectionClicked: (TemplateCollection) -> Unit,
        ) {
            isFromUserIcon.visibility = if (item.isFromTemplate) View.GONE else View.VISIBLE
            // The text comes from `getThumbnailForLanguage`, keyed by the default locale's
            // language code, such as "en".
            titleText.text = item.getThumbnailForLanguage(Locale.getDefault().language)
            val directory = File(itemView.context.filesDir, item.codeName)
            // No load starts when `thumbnail` is null. When it does load, skipping both the disk
            // and memory caches makes every bind read the file from disk again.
            item
                .thumbnail
                ?.let {
                    MediaUtils
                        .retrieveManagerForView(previewImage)
                        .asDrawable()
                        .load(File(directory, it))
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(previewImage)
                }
                .also { itemView.invalidate() }
            itemView.setOnClickListener(
                SectionItemClickListener(onCollectionClicked, item, 1)
            )
            itemView.setOnLongClickListener(
                LongClickListener(item, this)
            )
        }

        companion object {
            const val viewType = 0
        }
    }
}
