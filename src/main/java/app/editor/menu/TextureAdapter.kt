/*
 * Binds a list of TextureItem to square preview cells sized by previewSize, loading each preview
 * through retrieveManagerForView. A tap reports the bound item to onTextureSelected. Position 0
 * gets its own view type, and its image is shrunk to a fixed icon size when the holder is created.
 * Assigning items redraws the whole list through ItemsObserver.
 */
package app.editor.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.retrieveManagerForView
import com.quadatro.app.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextureAdapter(
    context: Context,
    private val onTextureSelected: (texture: TextureItem) -> Unit,
    private val previewSize: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var items: List<TextureItem> by ItemsObserver(
        default = emptyList(),
        initialValue = emptyList(),
        adapter = this
    )

    override fun getItemCount(): Int = items.size

    /**
     * Position 0 yields VIEW_TYPE and all others VIEW_TYPE + 1, so only first-row holders get the
     * smaller icon; a blank name elsewhere still shows the clear icon, but at full size.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) {
        TextureViewHolder.VIEW_TYPE
    } else {
        TextureViewHolder.VIEW_TYPE + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TextureViewHolder
        val texture = items[position]

        with(holder) {
            val previewRequest = when {
                texture.textureName.isBlank() -> {
                    // Holders are recycled between rows, so scale type, outline and premium icon
                    // are set on every bind rather than only when they change.
                    previewImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    previewImage.retrieveManagerForView().load(R.drawable.ic_clear)
                }
                else -> {
                    previewImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    previewImage.retrieveManagerForView()
                        .asDrawable()
                        .load(texture.textureName)
                        .centerInside()
                }
            }
            previewRequest
                .into(previewImage)
            outlineView.visibility = if (texture.isSelected) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // GONE frees the premium icon's space, while the outline uses INVISIBLE and keeps its
            // place in the layout.
            premiumIcon.visibility = if (texture.isPremium) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The listener captures this bind's item, so a recycled holder reports the item it was
            // bound to last.
            itemView.setOnClickListener { onTextureSelected(texture) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_texture, parent, false)

        // The card and outline must sit in FrameLayout parents, or these casts throw; reassigning
        // layoutParams applies the new size.
        view.findViewById<View>(R.id.cv_texture)!!.apply {
            val margins = layoutParams as FrameLayout.LayoutParams
            margins.width = previewSize
            margins.height = previewSize
            layoutParams = margins
        }
        view.findViewById<View>(R.id.view_outline)!!.apply {
            val margins = layoutParams as FrameLayout.LayoutParams
            // The outline is 10 px larger than the card in each direction, for example 110 by 110
            // px when previewSize is 100.
            margins.width = previewSize + 10
            margins.height = previewSize + 10
            layoutParams = margins
        }

        if (viewType == TextureViewHolder.VIEW_TYPE) {
            val iconSize = view.context.resources.getDimensionPixelSize(R.dimen.size_ic_clear_texture)
            view.findViewById<View>(R.id.iv_texture)!!.apply {
                val margins = layoutParams
                margins.height = iconSize
                margins.width = iconSize
                layoutParams = margins
            }
        }

        return TextureViewHolder(view = view)
    }

    class TextureViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view) {
        companion object {
            const val VIEW_TYPE = 0
        }

        val previewImage: ImageView = view.findViewById<ImageView>(R.id.iv_texture)!!
        val premiumIcon: ImageView = view.findViewById<ImageView>(R.id.iv_premium)!!
        val outlineView: View = view.findViewById<View>(R.id.view_outline)!!
    }

    class ItemsObserver(
        default: List<TextureItem>,
        initialValue: List<TextureItem>,
        private val adapter: TextureAdapter
    ) : ObservableProperty<List<TextureItem>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<TextureItem>,
            newValue: List<TextureItem>
        ) {
            // Runs on every assignment, even of the same list; changing a list in place does not
            // notify.
            adapter.notifyDataSetChanged()
        }
    }
}
