/*
 * Binds each TutorialPage to a pager page: onCreateViewHolder inflates item_tutorial_page through
 * the activity, and onBindViewHolder copies the title and subtitle, applies the optional
 * background colour and hands the image to Glide. Assigning items calls notifyDataSetChanged, so
 * the page count always follows the current list size.
 */
package app.presentation.tutorial

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quadatro.app.R
import com.quadatro.app.domain.model.TutorialPage
import com.quadatro.app.presentation.scenes.tutorial.TutorialActivity
import kotlin.properties.Delegates

/**
 * The tutorial pages of the ViewPager2: image, title and subtitle on the page's background colour.
 */
class TutorialPagerAdapter(private val activity: TutorialActivity) : RecyclerView.Adapter<TutorialPagerAdapter.PageHolder>() {

    /** Every assignment rebinds all pages. */
    var items: List<TutorialPage> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(activity).inflate(R.layout.item_tutorial_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // The position comes from the pager and stays within 0 until items.size, since
        // getItemCount reports that size.
        val page = items[position]
        holder.title.text = page.title
        holder.subtitle.text = page.subtitle
        // A missing or unreadable colour keeps the layout's background.
        page.backgroundColor?.let { color -> runCatching { Color.parseColor(color) }.onSuccess { holder.itemView.setBackgroundColor(it) } }
        // Glide is bound to the activity, so the image load follows the activity's lifecycle.
        Glide.with(activity).load(page.image).into(holder.image)
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws a NullPointerException at once if the inflated layout lacks one of these
         * ids.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.iv_tutorial_image)!!
        val title: TextView = view.findViewById<TextView>(R.id.tv_tutorial_title)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.tv_tutorial_subtitle)!!
    }
}
