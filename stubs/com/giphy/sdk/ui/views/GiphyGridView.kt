// Stand-in for the GIPHY UI SDK's com.giphy.sdk.ui.views.GiphyGridView (GIPHY SDK not served): a real
// view (a RecyclerView grid in a FrameLayout) listing the local media set (LocalMediaSet) for the
// content given - trending or a search - and calling the callback when a cell is tapped.
package com.giphy.sdk.ui.views

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.pagination.GPHContent

class GiphyGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var gridCallback: GPHGridCallback? = null
    private var content: GPHContent? = null
    private val items = mutableListOf<Media>()
    private val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    private val adapter = MediaAdapter()

    val recyclerView: RecyclerView = RecyclerView(context).also {
        it.layoutManager = layoutManager
        it.adapter = adapter
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var direction: Int
        get() = layoutManager.orientation
        set(value) {
            layoutManager.orientation = value
        }

    var spanCount: Int
        get() = layoutManager.spanCount
        set(value) {
            layoutManager.spanCount = value
        }

    var cellPadding: Int = 0
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    fun setCallback(callback: GPHGridCallback?) {
        gridCallback = callback
    }

    fun getCallback(): GPHGridCallback? = gridCallback

    fun getContent(): GPHContent? = content

    /** Lists the media for the content now (the local set is small) and reports the count. */
    fun setContent(content: GPHContent?) {
        this.content = content
        items.clear()
        if (content != null) items.addAll(LocalMediaSet.list(content))
        adapter.notifyDataSetChanged()
        gridCallback?.contentDidUpdate(items.size)
    }

    /** The media listed now, in grid order. */
    fun getMedia(): List<Media> = items.toList()

    private inner class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, cellSize(parent))
                scaleType = ImageView.ScaleType.FIT_CENTER
                adjustViewBounds = false
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        private fun cellSize(parent: ViewGroup): Int {
            val span = spanCount.coerceAtLeast(1)
            return if (parent.width > 0) parent.width / span else (120 * parent.resources.displayMetrics.density).toInt()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val media = items[position]
            val image = holder.itemView as ImageView
            val half = cellPadding / 2
            image.setPadding(half, half, half, half)
            image.contentDescription = media.title ?: media.slug
            val url = media.images.downsized?.gifUrl ?: media.images.original?.gifUrl
            val path = url?.let { Uri.parse(it).path }
            // BitmapFactory turns a GIF file into one still bitmap, its first frame, decoded on
            // the calling thread when the cell is bound, so cells here never animate, unlike the
            // SDK's grid, which plays the GIFs.
            image.setImageBitmap(path?.let { BitmapFactory.decodeFile(it) })
            image.setOnClickListener { gridCallback?.didSelectMedia(media) }
        }

        override fun getItemCount(): Int = items.size
    }
}
