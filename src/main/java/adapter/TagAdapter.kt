/*
 * Shows Tag values as centered text chips in a RecyclerView and reports taps through the
 * constructor callback. Assigning items rebinds every row. Each row is built in code as a
 * FrameLayout holding one TextView, and bind relies on that structure. A tag's selected flag sets
 * both the text color and the chip fill, with the two colors swapped between states.
 */
package adapter

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.items.Tag
import adapter.TagClickListener as SelectionClickListener
import com.quadatro.app.R
import kotlin.properties.Delegates

class TagAdapter(
    private val onTagSelected: (Tag) -> Unit,
) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    /**
     * Any assignment, even of an equal list, calls notifyDataSetChanged and rebinds all visible
     * rows; changing the list in place does not.
     */
    var items: List<Tag> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val context = parent.context
        val fontPadding = context.resources.getDimensionPixelSize(R.dimen.item_font_padding)
        val frameLayout = FrameLayout(context).apply {
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so each chip is as wide as its content
            // and fills the list's height.
            layoutParams = ViewGroup.LayoutParams(-2, -1)
        }
        val textView = TextView(context).apply {
            val height = resources.getDimensionPixelSize(R.dimen.item_font_height)
            val params = FrameLayout.LayoutParams(-2, height)

            typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)

            // This centers the TextView inside the frame, while the view's own gravity set below
            // centers the text within it.
            params.gravity = Gravity.CENTER
            setPadding(fontPadding, 0, fontPadding, 0)

            layoutParams = params
            gravity = Gravity.CENTER
        }
        frameLayout.addView(textView)
        return TagViewHolder(frameLayout)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(items[position], onTagSelected)
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            const val viewType = 0
        }

        fun bind(tag: Tag, onTagSelected: (Tag) -> Unit) {
            // This only works with the layout built in onCreateViewHolder; a row whose first child
            // is not a TextView would throw ClassCastException here.
            val textView = (itemView as ViewGroup).getChildAt(0) as TextView

            textView.text = tag.value
            textView.setTextColor(
                if (tag.selected)
                    textView.resources.getColor(R.color.colorPrimaryDark, null)
                else
                    textView.resources.getColor(R.color.text_black, null)
            )

            // The drawable is loaded again on each bind; corners, stroke and fill are set only if
            // it is a GradientDrawable, and otherwise it is used as loaded.
            itemView.resources.getDrawable(R.drawable.background_round_corners_10, null)
                .also { drawable ->
                    (drawable as? GradientDrawable)?.let {
                        it.cornerRadius =
                            textView.resources.getDimension(R.dimen.tags_corner_radius)

                        it.setStroke(
                            textView.resources.getDimensionPixelSize(R.dimen.tags_dash_width),
                            textView.resources.getColor(R.color.text_black, null)
                        )

                        // The fill is the opposite of the text color. A selected tag gets a
                        // text_black fill under colorPrimaryDark text, and an unselected tag gets
                        // the reverse.
                        it.setColor(
                            if (tag.selected)
                                textView.resources.getColor(R.color.text_black, null)
                            else
                                textView.resources.getColor(R.color.colorPrimaryDark, null)
                        )
                    }
                }
                .also { textView.background = it }

            // Each bind attaches a new listener that captures this tag, replacing the previous
            // one, so a recycled view acts on the tag it currently shows.
            textView.setOnClickListener(SelectionClickListener(onTagSelected, tag))
        }
    }
}
