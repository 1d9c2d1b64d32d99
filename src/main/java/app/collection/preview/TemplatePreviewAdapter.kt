/*
 * Shows a RecyclerView feed of template previews. Every row shows the same user name and avatar,
 * which are set once when the row is created. The preview image is loaded from Firebase Storage on
 * each bind. Replacing items redraws the whole list.
 */
package app.collection.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.retrieveManagerForView
import app.model.TemplatePreview2
import app.templatelayout.Dimensions
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.quadatro.app.R
import kotlin.properties.Delegates.observable

class TemplatePreviewAdapter(
    context: Context,
    private val userName: String,
    private val userAvatar: String,
    private val dimensions: Dimensions
) : RecyclerView.Adapter<TemplatePreviewAdapter.TemplatePreviewViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Any assignment, even of an equal list, calls notifyDataSetChanged, so every visible row
     * rebinds.
     */
    var items by observable(emptyList<TemplatePreview2>()) { property, oldValue, newValue ->
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TemplatePreviewViewHolder, position: Int) {
        val item = items[position]
        // Prefer the HD preview, fall back to the regular one
        val path = item.previewImageHd.takeIf { !it.isNullOrBlank() } ?: item.previewImage.orEmpty()
        holder.preview.retrieveManagerForView().load(Firebase.storage.getReference(path))
            .signature(ObjectKey(item.lastModificationTime))
            .fitCenter()
            .into(holder.preview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplatePreviewViewHolder {
        val view = inflater.inflate(R.layout.item_preview_feed, parent, false)
        // The preview's height is fixed from dimensions.height, truncated by toInt, so all rows
        // share one height before any image arrives.
        val preview = view.findViewById<View>(R.id.iv_template_preview)!!
        val layoutParams = preview.layoutParams
        layoutParams.height = dimensions.height.toInt()
        preview.layoutParams = layoutParams
        // Name and avatar are filled at creation rather than in onBindViewHolder because they are
        // the same for every row. The account-circle drawable shows while the avatar loads and if
        // loading fails.
        view.findViewById<TextView>(R.id.tv_user_name)!!.text = userName
        val avatar = view.findViewById<ImageView>(R.id.iv_user_avatar)!!
        avatar
            .retrieveManagerForView()
            .load(userAvatar)
            .centerCrop()
            .error(R.drawable.ic_baseline_account_circle_24)
            .placeholder(R.drawable.ic_baseline_account_circle_24)
            .into(avatar)
        return TemplatePreviewViewHolder(view)
    }

    override fun getItemCount() = items.size

    class TemplatePreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once per holder so binds don't search the view tree again.
         */
        val preview: ImageView = itemView.findViewById<ImageView>(R.id.iv_template_preview)!!
    }
}
