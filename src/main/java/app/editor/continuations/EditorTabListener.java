/*
 * Reacts to the editor's tool tabs. Picking a tab brightens its icon to full opacity with the
 * selected tint, then acts on the EditorEvent stored as the tab's tag. The possible actions are
 * opening the page reorder dialog, emitting ShowPages or an EditBackgroundAction on the view
 * model, adding a text item to the current page, or showing the sticker picker. Dismissing a tab
 * dims its icon again. The page-specific branches read the collection from the view model's
 * collectionState and index its templates with the pager's current position.
 */
package app.editor.continuations;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.os.BundleKt;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.EditorActivity;
import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;

import java.util.Iterator;
import java.util.List;

import app.editor.items.BackgroundItem;
import app.editor.items.EditorItem;
import app.editor.items.ItemType;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.model.Collection2;
import app.model.Template;
import app.editor.ReorderPagesDialog;
import app.ui.touch.TabUnselectionAdapter;
import app.items.CreateItemUseCase;

public final class EditorTabListener extends TabUnselectionAdapter {

    public final EditorActivity editor;

    public EditorTabListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onTabPicked(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        ImageView v2 = v instanceof ImageView ? (ImageView) v : null;

        // A tab whose custom view is not an ImageView is ignored entirely: it is neither
        // highlighted nor acted on.
        if (v2 == null) return;

        Drawable icon = v2.getDrawable();
        // 255 is full opacity, undoing the 204 set in onTabDismissed.
        icon.setAlpha(255);
        icon.setTint(this.editor.getResources().getColor(R.color.tab_selected, null));

        Object event = tab.getTag();
        EditorEvent event2 = event instanceof EditorEvent ? (EditorEvent) event : null;

        // The tag carries the tab's meaning; a tab without an EditorEvent tag is only highlighted.
        if (event2 == null) return;

        // Only ToolTab events trigger an action; other EditorEvent kinds stop after the highlight.
        if (event2 instanceof EditorEvent.ToolTab) {
            EditorEvent.ToolTab event3 = (EditorEvent.ToolTab) event2;
            // Each branch matches when the tag is the singleton INSTANCE itself or is equal to it.
            if (Intrinsics.areEqual(event3, EditorEvent.ToolTab.EditPages.INSTANCE)) {
                Collection2 collection = this.editor.getEditorViewModel().collectionState.getValue();
                // Without a loaded collection nothing happens, not even the not-enough-pages
                // message.
                if (collection != null) {
                    // reordering needs at least two pages
                    if (2 > collection.templates.size()) {
                        this.editor.onNotEnoughPages();
                    } else {
                        ReorderPagesDialog dialog = new ReorderPagesDialog();
                        // The dialog receives only the collection id, under the key
                        // argument.collection_id.
                        dialog.setArguments(BundleKt.bundleOf(new Pair<>("argument.collection_id", collection.id)));
                        dialog.show(this.editor.getSupportFragmentManager(), "EditPages");
                    }
                }
            } else if (Intrinsics.areEqual(event3, EditorEvent.ToolTab.ShowPages.INSTANCE)) {
                this.editor.getEditorViewModel().actions.setValue(EditorAction.ToolAction.ShowPages.INSTANCE);
            } else if (Intrinsics.areEqual(event3, EditorEvent.ToolTab.AddText.INSTANCE)) {
                EditorViewModel viewModel = this.editor.getEditorViewModel();
                int currentItem = this.editor.getPagesPager().getCurrentItem();
                Collection2 collection = viewModel.collectionState.getValue();
                List<Template> templates = collection == null ? null : collection.templates;
                // A missing or empty template list skips the action silently; a non-empty list
                // still requires the pager position to be a valid index.
                if (templates != null && !templates.isEmpty()) {
                    Template template = templates.get(currentItem);
                    String templateId = template.id;
                    // A template without an id gets no text item.
                    if (templateId != null) {
                        int size = template.items.size();
                        // The item type, template id, the page's current item count and the view
                        // model's collection type go into the parameters that AddItemJob receives.
                        CreateItemUseCase.ItemParams params = new CreateItemUseCase.ItemParams(ItemType.TEXT, templateId, size, viewModel.collectionType);
                        viewModel.launch(new AddItemJob(viewModel, params, null));
                    }
                }
            } else if (Intrinsics.areEqual(event3, EditorEvent.ToolTab.Background.INSTANCE)) {
                EditorViewModel viewModel = this.editor.getEditorViewModel();
                int currentItem = this.editor.getPagesPager().getCurrentItem();
                Collection2 collection = viewModel.collectionState.getValue();
                List<Template> templates = collection == null ? null : collection.templates;
                if (templates != null && !templates.isEmpty()) {
                    // Takes the first item of type BACKGROUND on the current page; if there is
                    // none, or it is not a BackgroundItem, both color and texture become null.
                    Iterator<EditorItem> iterator = templates.get(currentItem).items.iterator();
                    EditorItem found = null;
                    while (iterator.hasNext()) {
                        EditorItem candidate = iterator.next();
                        if (candidate.getType() == ItemType.BACKGROUND) {
                            found = candidate;
                            break;
                        }
                    }
                    BackgroundItem background = found instanceof BackgroundItem ? (BackgroundItem) found : null;
                    Integer color;
                    if (background != null && background.color != null) {
                        // Color.parseColor throws IllegalArgumentException for a string it can't
                        // parse, so the stored color must be in a form it accepts, such as
                        // "#RRGGBB".
                        color = Color.parseColor(background.color);
                    } else {
                        color = null;
                    }
                    String texture = background != null ? background.imagePath : null;
                    // Emitted even when both color and texture are null.
                    viewModel.actions.setValue(new EditorAction.EditBackgroundAction(color, texture));
                    return;
                }
            } else if (Intrinsics.areEqual(event3, EditorEvent.ToolTab.Stickers.INSTANCE)) {
                // A new StickersFragment is shown on each pick, tagged StickersSelectorFragment.
                new StickersFragment().show(this.editor.getSupportFragmentManager(), "StickersSelectorFragment");
            }
        }
    }

    @Override
    public void onTabDismissed(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        ImageView v2 = v instanceof ImageView ? (ImageView) v : null;

        if (v2 == null) return;

        Drawable icon = v2.getDrawable();
        // 204 is 80% of the full alpha of 255, leaving unselected icons slightly see-through.
        icon.setAlpha(204);
        icon.setTint(this.editor.getResources().getColor(R.color.tab_unselected, null));
    }
}
