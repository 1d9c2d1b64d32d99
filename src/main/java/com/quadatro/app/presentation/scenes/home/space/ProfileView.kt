/*
 * Builds, in code, a vertical column inside a motion layout: a creations count on top, then one
 * row per collection type with a title, a "see all" label and a horizontal list of half-size
 * previews. Each show, visible and scroll method passes its call to one row's adapter, visibility
 * or list. Clicks on a preview go to onCollectionClicked, and each "see all" label gets a
 * ProfileClickListener with its row's mode.
 */
package com.quadatro.app.presentation.scenes.home.space

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Collection2
import app.templates.HiltMotionLayout
import app.templates.ProfileClickListener
import app.templates.TemplateSizedAdapter
import com.quadatro.app.R

/**
 * My space's profile: the count of the user's creations, then a row per collection type (stories,
 * posts, feeds), each with its title, a "see all" button and the collections side by side.
 */
class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HiltMotionLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * These are empty by default, so the clicks do nothing until a caller sets them.
     */
    var onSeeAllStoriesClicked: () -> Unit = {}
    var onSeeAllPostsClicked: () -> Unit = {}
    var onSeeAllFeedsClicked: () -> Unit = {}
    var onCollectionClicked: (Collection2) -> Unit = {}

    /**
     * The preview size is half the create-template image size. These fields and content must stay
     * declared above the rows, because each Row reads them while this view is being built.
     */
    private val itemWidth = resources.getDimensionPixelSize(R.dimen.create_template_image_width) / 2
    private val itemHeight = resources.getDimensionPixelSize(R.dimen.create_template_image_height) / 2

    private val creationsCount = TextView(context)
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    private val storiesRow = Row(R.string.stories, 0)
    private val postsRow = Row(R.string.posts, 1)
    private val feedsRow = Row(R.string.feeds, 2)

    init {
        // Initializers run in declaration order, so the rows have already added their headers and
        // lists to content; index 0 puts the count above them.
        content.addView(creationsCount, 0)
        addView(content, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Shows the count string formatted with 0 until a real count is set.
        setCreationsCount(0)
    }

    fun showStories(stories: List<Collection2>) = storiesRow.adapter.submitList(stories)

    fun showPosts(posts: List<Collection2>) = postsRow.adapter.submitList(posts)

    fun showFeeds(feeds: List<Collection2>) = feedsRow.adapter.submitList(feeds)

    fun setStoriesVisible(visible: Boolean) = storiesRow.setVisible(visible)

    fun setPostsVisible(visible: Boolean) = postsRow.setVisible(visible)

    fun setFeedsVisible(visible: Boolean) = feedsRow.setVisible(visible)

    fun scrollStoriesToTop() = storiesRow.list.scrollToPosition(0)

    fun scrollPostsToTop() = postsRow.list.scrollToPosition(0)

    fun scrollFeedsToTop() = feedsRow.list.scrollToPosition(0)

    fun setCreationsCount(count: Int) {
        creationsCount.text = resources.getString(R.string.my_creations_count, count)
    }

    /** Every row back at its start. */
    fun reset() {
        scrollStoriesToTop()
        scrollPostsToTop()
        scrollFeedsToTop()
    }

    /** One type's row; mode is the ProfileClickListener mode of its "see all" (0 stories, 1 posts, 2 feeds). */
    private inner class Row(titleRes: Int, mode: Int) {
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val adapter = TemplateSizedAdapter(itemWidth, itemHeight) { onCollectionClicked(it) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Inside apply, the bare name is the RecyclerView's own adapter, so the Row's adapter
            // has to be named with this@Row.
            adapter = this@Row.adapter
        }

        init {
            header.addView(TextView(context).apply { setText(titleRes) },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            header.addView(TextView(context).apply {
                setText(R.string.see_all)
                setOnClickListener(ProfileClickListener(this@ProfileView, mode))
            })
            content.addView(header)
            // Each list is exactly one preview tall.
            content.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight))
            // Every row starts hidden until its set...Visible call.
            setVisible(false)
        }

        fun setVisible(visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden row leaves no blank space in the column.
            val visibility = if (visible) View.VISIBLE else View.GONE
            header.visibility = visibility
            list.visibility = visibility
        }
    }
}
