package com.quadatro.app.presentation.scenes.home.space

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Collection2
import app.templates.TemplatePreviewAdapter
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType

/**
 * My space's "see all": every collection the user made of one type in a grid, under the type's
 * title and a close button.
 */
class AllCollectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onCollectionClicked: (Collection2) -> Unit = {}
    var onCloseClicked: () -> Unit = {}

    var stories: List<Collection2> = emptyList()
    var posts: List<Collection2> = emptyList()
    var feeds: List<Collection2> = emptyList()

    var collectionsType: CollectionType = CollectionType.STORY
        set(value) {
            field = value
            titleView.setText(when (value) {
                CollectionType.STORY -> R.string.stories
                CollectionType.POST -> R.string.posts
                CollectionType.FEED -> R.string.feeds
            })
            submitAdapters()
        }

    private val titleView = TextView(context)
    private val adapter = TemplatePreviewAdapter(context,
        resources.getDimensionPixelSize(R.dimen.create_template_image_height) / 2) { onCollectionClicked(it) }
    val list = RecyclerView(context).apply {
        layoutManager = GridLayoutManager(context, 2)
        adapter = this@AllCollectionsView.adapter
    }

    init {
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        header.addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_close)
            contentDescription = resources.getString(R.string.close)
            setOnClickListener { onCloseClicked() }
        })
        header.addView(titleView)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(header)
        content.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        collectionsType = CollectionType.STORY
    }

    /** Shows the list of the current type. */
    fun submitAdapters() {
        adapter.submitList(when (collectionsType) {
            CollectionType.STORY -> stories
            CollectionType.POST -> posts
            CollectionType.FEED -> feeds
        })
    }
}
