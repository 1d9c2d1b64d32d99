/*
 * Builds every tile in code as a SquareImageView, with the view type choosing the scale mode, and
 * loads file thumbnails on bind. Each tap goes to the callback passed to the constructor.
 */
package app.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.GalleryFile
import com.quadatro.app.R
import com.quadatro.app.presentation.views.SquareImageView

/**
 * The device-media grid: a camera tile at position 0, then the folder's files shifted by one.
 * A tap reports the adapter position and the tapped view (the camera popup anchors on it).
 */
class GalleryAdapter(private val onItemClicked: (Int, View) -> Unit) :
    RecyclerView.Adapter<GalleryAdapter.TileHolder>() {

    /**
     * Assigning a new list does not notify the adapter; callers must trigger the refresh
     * themselves.
     */
    var items: List<GalleryFile> = emptyList()

    /**
     * The extra one keeps the camera tile even when items is empty.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_CAMERA else TYPE_FILE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder {
        val tile = SquareImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            scaleType = if (viewType == TYPE_CAMERA) ImageView.ScaleType.CENTER else ImageView.ScaleType.CENTER_CROP
            setBackgroundResource(R.color.media_view_background)
        }
        return TileHolder(tile)
    }

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val image = holder.itemView as ImageView
        if (position == 0) {
            image.setImageResource(R.drawable.ic_add)
        } else {
            val file = items[position - 1]
            // An empty thumbPath falls back to the full file path.
            image.retrieveManagerForView().load(file.thumbPath.ifEmpty { file.path }).into(image)
        }
        // bindingAdapterPosition is read when the tile is tapped, not captured at bind, so it
        // follows moves; it can be RecyclerView.NO_POSITION (−1) while an update is pending.
        holder.itemView.setOnClickListener { onItemClicked(holder.bindingAdapterPosition, it) }
    }

    class TileHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val TYPE_CAMERA = 0
        const val TYPE_FILE = 1
    }
}
