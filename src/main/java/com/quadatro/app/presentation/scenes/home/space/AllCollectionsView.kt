package com.quadatro.app.presentation.scenes.home.space

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Collection2
import app.templates.ClickListener
import app.templates.TabSelectedListener
import app.templates.TemplatePreviewAdapter
import com.google.android.material.tabs.TabLayout
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType

/**
 * My space's "see all": every collection the user made, one grid per type (stories, posts, feeds)
 * chosen with tabs, under a close button. Only the grid in [currentList] is shown.
 */
class AllCollectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onCollectionClicked: (Collection2) -> Unit = {}
    @JvmField
    var onCloseClicked: () -> Unit = {}

    fun setOnCloseClicked(listener: () -> Unit) {
        onCloseClicked = listener
    }

    var stories: List<Collection2> = emptyList()
    var posts: List<Collection2> = emptyList()
    var feeds: List<Collection2> = emptyList()

    /** The type of the selected tab; setting it selects that type's tab (again, after a close). */
    var collectionsType: CollectionType
        get() = TYPES[tabs.selectedTabPosition.coerceAtLeast(DEFAULT_TAB_INDEX)]
        set(value) {
            tabs.selectTab(tabs.getTabAt(TYPES.indexOf(value)))
        }

    /** The shown grid; null once closed. */
    @JvmField
    var currentList: View? = null

    private val tabs = TabLayout(context)
    private val adapters = TYPES.map {
        TemplatePreviewAdapter(context,
            resources.getDimensionPixelSize(R.dimen.create_template_image_height) / 2) { onCollectionClicked(it) }
    }
    private val lists = adapters.map { adapter ->
        RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 2)
            this.adapter = adapter
            visibility = View.GONE
        }
    }

    init {
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        header.addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_close)
            contentDescription = resources.getString(R.string.close)
            setOnClickListener(ClickListener(this@AllCollectionsView, 0))
        })
        for (title in listOf(R.string.stories, R.string.posts, R.string.feeds)) {
            tabs.addTab(tabs.newTab().setText(title))
        }
        header.addView(tabs, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val grids = FrameLayout(context)
        lists.forEach { grids.addView(it) }
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(header)
        content.addView(grids, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        tabs.addOnTabSelectedListener(TabSelectedListener(this))
        tabs.selectTab(tabs.getTabAt(DEFAULT_TAB_INDEX))
    }

    /** Gives each grid the list of its type. */
    fun submitAdapters() {
        adapters[0].submitList(stories)
        adapters[1].submitList(posts)
        adapters[2].submitList(feeds)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /** Tab order. */
        private val TYPES = listOf(CollectionType.STORY, CollectionType.POST, CollectionType.FEED)

        /** Hides the shown grid and shows the one of the tab at [position]. */
        @JvmStatic
        fun selectListAt(view: AllCollectionsView, position: Int) {
            view.currentList?.visibility = View.GONE
            view.currentList = view.lists[position].apply { visibility = View.VISIBLE }
        }

        /** A click on a close button: closes as the header's close button does. */
        @JvmStatic
        fun onCloseButtonClick(view: AllCollectionsView, clicked: View) {
            ClickListener(view, 0).onClick(clicked)
        }
    }
}
