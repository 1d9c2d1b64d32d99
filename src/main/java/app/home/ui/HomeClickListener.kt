/*
 * Handles clicks in the create-collection dialog, with the action code set at construction
 * choosing between creating a collection, dismissing, or selecting a collection type.
 */
package app.home.ui

import android.view.View
import com.quadatro.app.domain.model.CollectionType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeClickListener(
  private val fragment: CreateCollectionDialogFragment,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> {
        // Without a selected type nothing is created and the click is ignored.
        val collectionType = fragment.collectionType ?: return
        var collectionName = fragment.collectionNameInput.text.toString().trim()
        // Fall back to today's date when no name was entered
        if (collectionName.isBlank() || collectionName.isEmpty()) {
          collectionName =
              SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date())
        }
        fragment.viewModel.createCollection(
            collectionName,
            fragment.templateId,
            collectionType
        )
      }
      1 -> fragment.dismiss()
      // Codes 2 and 3 pick FEED and POST; any code not listed here, including negatives, selects
      // STORY.
      2 -> fragment.selectCollectionType(view, CollectionType.FEED)
      3 -> fragment.selectCollectionType(view, CollectionType.POST)
      else -> fragment.selectCollectionType(view, CollectionType.STORY)
    }
  }
}
