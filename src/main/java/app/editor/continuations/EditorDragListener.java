/*
 * Lets the editor delete items by dragging them onto a delete overlay. When a drag starts, the
 * collection type tabs are hidden and the overlay is added to the tab container; when the drag
 * ends, both are restored. The dragActive flag tracks whether the drag is over the view this
 * listener is attached to. A drop looks up the dragged item on the current page by its id and
 * launches a DeleteItemJob. For premium collections, drags carrying the item-media MIME type are
 * refused at every event.
 */
package app.editor.continuations;

import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import java.util.List;

import app.editor.items.EditorItem;
import kotlin.text.StringsKt;
import app.model.Collection2;
import app.model.Template;

/* Drag and Drop
 *
 * Shows the delete overlay while an item is dragged and handles items dropped on it.
 * */
public final class EditorDragListener implements View.OnDragListener {

    public final EditorActivity editor;
    /**
     * True between ENTERED and EXITED; it is also returned for DROP and ENDED, reporting whether
     * the drop landed while the drag was over the view.
     */
    public boolean dragActive;

    public EditorDragListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (this.editor.isPremiumCollection()) {
            ClipDescription clipDescription = event.getClipDescription();
            // Returning false at STARTED tells Android this listener wants no further events for
            // that drag, so such drags never show the overlay.
            boolean forbid = clipDescription != null && clipDescription.hasMimeType("com.codegile.unveil/item_media");
            if(forbid) return false;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Cleared at start so a flag left over from an earlier drag can't report a drop
                // that never happened.
                this.dragActive = false;

                this.editor.getCollectionTypeTabs().setVisibility(View.GONE);
                this.editor.getTabContainer().addView((View) this.editor.deleteOverlay.getValue());

                return true;
            case DragEvent.ACTION_DRAG_ENTERED: {
                this.dragActive = true;
                return true;
            }
            case DragEvent.ACTION_DRAG_EXITED: {
                // An EXITED without an earlier ENTERED returns false and leaves the flag alone.
                if (!dragActive) {
                    return false;
                }
                this.dragActive = false;
                return true;
            }
            case DragEvent.ACTION_DROP: {
                // the clip text holds the id of the dragged item
                String id = event.getClipData().getItemAt(0).getText().toString();
                if (!StringsKt.isBlank(id)) {
                    EditorViewModel mViewModel = this.editor.getEditorViewModel();
                    int currentItemIndex = this.editor.getPagesPager().getCurrentItem();
                    // Long.parseLong throws NumberFormatException if the non-blank clip text is
                    // not a plain decimal number.
                    long itemId = Long.parseLong(id);

                    Collection2 collection = mViewModel.collectionState.getValue();
                    List<Template> templates;
                    Template template;
                    EditorItem item = null;
                    // The pager position is used as an index into templates, so it must be below
                    // the template count; an item whose id is null never matches.
                    if (collection != null && (templates = collection.templates) != null
                            && (template = templates.get(currentItemIndex)) != null && template.items != null) {
                        for (EditorItem candidate : template.items) {
                            Long candidateId = candidate.getId();
                            if (candidateId != null && candidateId.longValue() == itemId) {
                                item = candidate;
                                break;
                            }
                        }
                    }

                    if (item != null) {
                        mViewModel.launch(new DeleteItemJob(mViewModel, item, null));
                    }
                }
                // Reports the drop as handled only if the drag was still over the view; the delete
                // itself does not depend on this flag.
                return this.dragActive;
            }
            case DragEvent.ACTION_DRAG_ENDED: {
                this.editor.getCollectionTypeTabs().setVisibility(View.VISIBLE);
                // Undoes what STARTED did; ENDED arrives for each drag the listener accepted at
                // STARTED, so the overlay added there is removed here.
                this.editor.getTabContainer().removeView((View) this.editor.deleteOverlay.getValue());
                return this.dragActive;
            }
            default: {
                return false;
            }
        }
    }
}
