/*
 * Shows fonts in a RecyclerView list, each name drawn in its own typeface inside a fixed-size
 * rounded TextView, and reports taps through a callback. ListAdapter diffs submitted lists with
 * FontDiffCallback. onCreateViewHolder builds the FrameLayout-wrapped TextView in code, and the
 * view holder reads it back as the first child. The holder also works out the width left for text,
 * which onBindViewHolder compares against the measured name to decide on ellipsizing.
 */
package app.fonts

import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.editor.items.Font
import com.quadatro.app.R

class FontListAdapter(private val onFontSelected: (Font) -> Unit) :
    ListAdapter<Font, FontListAdapter.FontViewHolder>(FontDiffCallback()) {

    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Relies on onCreateViewHolder adding the TextView as the FrameLayout's only child, so
         * index 0 is that TextView.
         */
        val textView = (itemView as ViewGroup).getChildAt(0) as TextView

        /**
         * Text width is the item width minus the horizontal padding on both sides: a 120px item
         * with 10px padding leaves 100px.
         */
        val maxTextWidth = itemView.getResources()
            .getDimensionPixelSize(R.dimen.font_item_width) -
                itemView.getResources().getDimensionPixelSize(R.dimen.item_font_horizontal_padding) * 2
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FontViewHolder {
        val context = viewGroup.context
        val horizontalPadding =
            context.resources.getDimensionPixelSize(R.dimen.item_font_horizontal_padding)

        val itemView = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        TextView(context).apply {
            val itemWidth = context.resources.getDimensionPixelSize(R.dimen.font_item_width)
            val itemHeight = context.resources.getDimensionPixelSize(R.dimen.font_item_height)
            layoutParams = FrameLayout.LayoutParams(itemWidth, itemHeight).apply {
                gravity = Gravity.CENTER
            }
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            maxLines = 1
            // Auto-sizing needs API 26. There, the text shrinks in 1px steps between the minimum
            // and normal font size to fit one line, while older versions truncate with an ellipsis
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setAutoSizeTextTypeUniformWithConfiguration(
                    context.resources.getDimensionPixelSize(R.dimen.min_font_size),
                    context.resources.getDimensionPixelSize(R.dimen.font_size),
                    1,
                    android.util.TypedValue.COMPLEX_UNIT_PX
                )
            } else {
                setEllipsize(TextUtils.TruncateAt.END)
            }
            setTextColor(context.getResources().getColor(R.color.text_black, null))
            gravity = Gravity.CENTER
            background =
                context.resources.getDrawable(R.drawable.background_rounded_with_stroke, null)
        }.also {
            itemView.addView(it)
        }

        return FontViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val font = getItem(position)
        with(holder.textView) {
            val fontItem: Font = font as Font
            typeface = fontItem.getTypeface()
            val text = fontItem.displayName
            setText(text)
            // Ellipsize names wider than the item's text area
            if (getPaint().measureText(getText().toString()) > holder.maxTextWidth) {
                setEllipsize(TextUtils.TruncateAt.END)
            }
            val selected = fontItem.isSelected
            setSelected(selected)
            // Setting the listener on every bind makes a recycled row report the font it now
            // shows.
            setOnClickListener { onFontSelected(font) }
        }
    }
}
