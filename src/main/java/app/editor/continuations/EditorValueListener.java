/*
 * Applies color and texture choices from the editor's color menu to page backgrounds.
 * onValueChanged writes the chosen color and texture into the first background item of the page
 * shown in the pager, then asks the view model to focus that item. onValueSelected writes them
 * into the background item behind the focused BackgroundView and redraws that view at once, as a
 * solid color or as the texture. Colors are stored on items as strings from
 * ColorUtils.toHexString, and EditorTabListener reads them back with Color.parseColor, so the two
 * formats must agree.
 */
package app.editor.continuations;

import android.view.View;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import java.util.Iterator;

import app.imageloader.ImageLoaderKt;
import app.editor.items.BackgroundItem;
import app.editor.items.EditorItem;
import app.editor.items.ItemType;
import itemviews.ItemViewManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.editor.menu.SelectedColorValue;
import app.editor.menu.SelectionListener;
import app.model.Collection2;
import app.model.Template;
import ui.ColorUtils;
import views.BackgroundView;

public final class EditorValueListener implements SelectionListener {

    public final EditorActivity editor;

    public EditorValueListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onValueChanged(SelectedColorValue result) {
        // A null result throws at once, before any state is read.
        Intrinsics.checkNotNullParameter(result, "result");
        EditorViewModel viewModel = this.editor.getEditorViewModel();
        int currentItem = this.editor.getPagesPager().getCurrentItem();
        Intrinsics.checkNotNullParameter(result, "selectedValue");
        Collection2 collection = viewModel.collectionState.getValue();
        // A missing collection or template list leaves everything unchanged; the pager position
        // must be a valid template index.
        Template template = collection != null && collection.templates != null ? collection.templates.get(currentItem) : null;
        if (template != null) {
            Iterator<EditorItem> iterator = template.items.iterator();

            Object found;
            // Scans for the first item typed BACKGROUND and stops there, so if that item is not a
            // BackgroundItem, no later one is tried and nothing changes.
            while (true) {
                boolean isBackground;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = iterator.next();
                    isBackground = ((EditorItem) found).getType() == ItemType.BACKGROUND;
                } while (!isBackground);

                if (found instanceof BackgroundItem) {
                    break;
                }

                found = null;
                break;
            }

            BackgroundItem background = (BackgroundItem) found;
            if (background != null) {
                Integer color = result.color;
                // The item object is changed in place, not copied.
                background.color = color != null ? ColorUtils.toHexString(color.intValue()) : null;
                // A null texture clears any texture stored on the item.
                background.imagePath = result.texture;
                // Focusing the item is the only view model call made after the change.
                viewModel.focusItem(background);
            }
        }
    }

    @Override
    public void onValueSelected(SelectedColorValue result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Acts only when the focused view is a BackgroundView; any other focus makes this a no-op.
        View v = this.editor.getViewInFocus();
        BackgroundView v2 = v instanceof BackgroundView ? (BackgroundView) v : null;
        if (v2 == null) return;
        EditorViewModel viewModel = this.editor.getEditorViewModel();
        // The view's id is looked up in the view model's templateRenderer and the result is cast,
        // so the id must belong to a background item or a ClassCastException follows; a null
        // result does nothing.
        BackgroundItem item = (BackgroundItem) viewModel.templateRenderer.findItemById(v2.getItemId());
        if (item != null) {
            Integer color = result.color;
            item.color = color == null ? null : ColorUtils.toHexString(color.intValue());
            item.imagePath = result.texture;
            Integer selectedColor = result.color;
            if (selectedColor == null) {
                // no color selected: show the texture, if any
                v2.setBackgroundColor(0);
                String texture = result.texture;
                // A texture name that is empty or only whitespace clears the image instead of
                // loading it.
                if (texture == null || StringsKt.isBlank(texture)) {
                    v2.setImageDrawable(null);
                } else {
                    ImageLoaderKt.loadImage(v2, result.texture, null, 2);
                }
            } else {
                int intValue = selectedColor.intValue();
                // Clearing the image first keeps an earlier texture from being drawn over the new
                // color.
                v2.setImageDrawable(null);
                v2.setBackgroundColor(intValue);
            }
        }
    }
}
