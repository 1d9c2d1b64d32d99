/*
 * Shows subscription benefits as icon-and-label cells in a RecyclerView, with diffing delegated to
 * SubscriptionDiffCallback. The cell size is computed once per adapter from the screen size, so
 * every created view gets the same width and height whatever its parent.
 */
package app.subscription

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quadatro.app.R
import com.quadatro.app.presentation.scenes.subscription.SubscriptionBenefit
import ui.ContextUtils

class SubscriptionAdapter(context: Context) : ListAdapter<SubscriptionBenefit, SubscriptionAdapter.BenefitViewHolder>(SubscriptionDiffCallback()) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Both sizes are truncated fractions of the screen. For example, a screen width of 1080 gives
     * 345.6, stored as 345.
     */
    private val itemWidth = (ContextUtils.screenWidth(context) * .32).toInt()
    private val itemHeight = (ContextUtils.screenHeight(context) * .24).toInt()

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val benefit = getItem(position)
        holder.icon.setImageResource(benefit.drawableRes)
        holder.title.setText(benefit.labelRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        // Inflating against the parent without attaching supplies the layout params that are then
        // resized below.
        val view = inflater.inflate(R.layout.item_subscription_benefit, parent, false)
        ((view.layoutParams as ViewGroup.LayoutParams)).apply {
            width = itemWidth
            height = itemHeight
        }.let { view.layoutParams = it }
        return BenefitViewHolder(view)
    }

    class BenefitViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The !! throws when the holder is created if the layout lacks either id.
         */
        val icon: ImageView = v.findViewById<ImageView>(R.id.iv_benefit)!!
        val title: TextView = v.findViewById<TextView>(R.id.tv_benefit)!!
    }
}
