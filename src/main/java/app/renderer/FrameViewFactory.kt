package app.renderer

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.templatelayout.Dimensions
import com.quadatro.app.R

/** Builds a page's view: a [FrameRenderer] (id page_view_layout) of the page size, centred in a holder. */
object FrameViewFactory {

    /** [clip]: items are cut at the page edge (previews); in the editor they may overhang while moved. */
    fun createFrameView(context: Context, dimensions: Dimensions, clip: Boolean): View {
        val page = FrameRenderer(context).apply {
            id = R.id.page_view_layout
            clipChildren = clip
            layoutParams = FrameLayout.LayoutParams(
                dimensions.width.toInt(), dimensions.height.toInt(), Gravity.CENTER
            )
        }
        return FrameLayout(context).apply {
            clipChildren = clip
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            addView(page)
        }
    }
}
