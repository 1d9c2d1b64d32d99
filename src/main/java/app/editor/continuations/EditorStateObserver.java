/*
 * One Observer class drives EditorActivity from five LiveData streams, chosen by the action code
 * given at construction. Code 0 applies a new Collection2: it feeds the undo helper and renderer,
 * screenshots a template, and sets the title and pager ids. Code 1 reacts to each EditorAction by
 * adjusting the toolbar, sheets and focus, then redraws the undo and redo buttons. Code 2 rebinds
 * one page, code 3 posts a loaded collection and then Loading, and any other code forwards a
 * selected view to the view model.
 */
package app.editor.continuations;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import views.BackgroundView;

import app.editor.menu.SelectedColorValue;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import app.textedit.CydaNoEditText;

import app.editor.items.EditorItem;
import app.editor.items.TextItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.model.Collection2;
import app.model.Template;
import app.model.TemplateTrackData;

import app.template.renderer.ItemIdProvider;
import app.template.renderer.TemplateRenderer;

import app.preview.contract.TextToolsView;

import kotlin.jvm.internal.Intrinsics;

public final class EditorStateObserver implements androidx.lifecycle.Observer {
  public final int action;
  public final EditorActivity activity;

  public EditorStateObserver(EditorActivity editorActivity, int i) {
    this.action = i;
    this.activity = editorActivity;
  }

  @Override public final void onChanged(Object obj) {
    int i = this.action;
    TemplateTrackData templateTrackData = null;
    BackgroundView backgroundView = null;
    // These three locals start null and are assigned only on particular paths. str2 stays null
    // when there is no current collection, no template list or no first template.
    String str2 = null;
    switch (i) {
      case 0:
        EditorActivity editorActivity = this.activity;
        Collection2 collection = (Collection2) obj;
        EditorActivity.Companion companion = EditorActivity.launcher;

        final EditorViewModel editorViewModel = editorActivity.getEditorViewModel();

        // The undo helper and the renderer both receive the new collection before the pager ids
        // change, so the page binds that follow draw from it.
        editorViewModel.revertHelper.setCollection(collection);
        TemplateRenderer templatesCoordinator = editorViewModel.templatesCoordinator;
        Objects.requireNonNull(templatesCoordinator);
        templatesCoordinator.collection = collection;
        // The screenshot uses the first template of collectionState, not necessarily of the
        // collection just received. If the collection, its list, its first template or that
        // template's id is missing, no screenshot is taken.
        Collection2 currentCollection = editorViewModel.collectionState.getValue();
        if (currentCollection != null) {
          List<Template> list = currentCollection.templates;
          if (list != null) {
            Template t = kotlin.collections.CollectionsKt.firstOrNull(list);
            if (t != null) {
              str2 = t.id;
            }
          }
        }
        String str4 = str2;
        if (str4 != null) {
          editorViewModel.takeScreenshot(str4);
        }
        TextView titleView = editorActivity.getTitleView();
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
        // The title comes from getThumbnailForLanguage, given the device's language code such as
        // "en".
        titleView.setText(collection.getThumbnailForLanguage(language));
        TemplatesAdapter pagerAdapter = editorActivity.getPagerAdapter();

        List<Template> list2 = collection.templates;
        // Templates with a null id are skipped, so the pager counts only templates that have ids:
        // ids [a, null, b] give two pages.
        ArrayList arrayList = new ArrayList();
        for (Template template : list2) {
          String str5 = template.id;
          if (str5 != null) {
            arrayList.add(str5);
          }
        }
        Objects.requireNonNull(pagerAdapter);
        // Assigning through the delegate fires TemplatesIdsProperty.afterChange, which calls
        // notifyDataSetChanged on the adapter.
        pagerAdapter.templatesIdsDelegate.setValue(pagerAdapter, TemplatesAdapter.properties[0], arrayList);

        // hasLoaded makes the pager jump smoothly to the last page once, and is then cleared. With
        // 3 pages the target is index 2.
        if (editorActivity.hasLoaded) {
          ViewPager2 pagesPager = editorActivity.getPagesPager();
          int e = editorActivity.getPagerAdapter().getItemCount() - 1;
          pagesPager.setCurrentItem(e, true);
          editorActivity.hasLoaded = false;
        }
        return;
      case 1:
        EditorActivity editorActivity2 = this.activity;
        EditorAction editorAction = (EditorAction) obj;
        EditorActivity.Companion companion2 = EditorActivity.launcher;
        Intrinsics.checkNotNullParameter(editorActivity2, "this$0");

        // The page controller sees every state before the branch for that state runs.
        editorActivity2.getPageController().updateState(editorAction);
        Intrinsics.checkNotNullExpressionValue(editorAction, "state");
        // Loading restores the default editor. It closes any open text editor or background sheet,
        // hides the container sheet and clears the selection. It then rebuilds the toolbar with
        // preview and share buttons, the collection title, a close icon and the tabs.
        if (Intrinsics.areEqual(editorAction, EditorAction.Loading.INSTANCE)) {
          if (editorActivity2.getViewInFocus2() instanceof CydaNoEditText) {
            editorActivity2.closeCydaNoEditor();
          }
          if (editorActivity2.getViewInFocus2() instanceof BackgroundView) {
            editorActivity2.hideDoneSheet();
          }
          editorActivity2.hideContainerSheet(false);
          editorActivity2.clearSelection();

          // The right buttons are cleared first, so re-adding preview and share never duplicates
          // them.
          editorActivity2.getRightButtons().removeAllViews();

          LinearLayout rightButtons = editorActivity2.getRightButtons();
          ImageView imageView = (ImageView) editorActivity2.previewButton.getValue();
          rightButtons.addView(imageView);
          rightButtons.addView(editorActivity2.getShareButton());

          Collection2 collection3 = editorActivity2.getEditorViewModel().collectionState.getValue();
          if (collection3 != null) {
            TextView titleView2 = editorActivity2.getTitleView();
            String language2 = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNullExpressionValue(language2, "getDefault().language");
            titleView2.setText(collection3.getThumbnailForLanguage(language2));
          }
          ImageView leftButton = editorActivity2.getLeftButton();
          Drawable drawable = editorActivity2.getResources().getDrawable(R.drawable.ic_close, null);
          leftButton.setImageDrawable(drawable);

          editorActivity2.setupTabs();
        } else if (Intrinsics.areEqual(editorAction, EditorAction.ToolAction.ShowPages.INSTANCE)) {
          editorActivity2.clearSelection();
          editorActivity2.w();
        } else if (Intrinsics.areEqual(editorAction, EditorAction.ToolAction.ShowSearch.INSTANCE)) {
          TextView titleView3 = editorActivity2.getTitleView();
          String string = editorActivity2.getResources().getString(R.string.edit_media);
          titleView3.setText(string);
          editorActivity2.resetToolbarToBack();
        } else if (Intrinsics.areEqual(editorAction, EditorAction.ToolAction.ShowText.INSTANCE)) {
          TextView titleView4 = editorActivity2.getTitleView();
          String string2 = editorActivity2.getString(R.string.crop_media);
          titleView4.setText(string2);
          editorActivity2.resetToolbarToBack();
        } else if (Intrinsics.areEqual(editorAction, EditorAction.ToolAction.ShowStickers.INSTANCE)) {
          editorActivity2.getTitleView().setText(editorActivity2.getResources().getString(R.string.select_filters));
        } else if (Intrinsics.areEqual(editorAction, EditorAction.ApplyAction.Apply.INSTANCE)) {
          editorActivity2.getTitleView().setText(editorActivity2.getResources().getString(R.string.edit_text));

          ImageView leftButton2 = editorActivity2.getLeftButton();
          Drawable drawable2 = editorActivity2.getResources().getDrawable(R.drawable.ic_back, null);
          leftButton2.setImageDrawable(drawable2);

          editorActivity2.getRightButtons().removeAllViews();
          editorActivity2.addImageButton();

          editorActivity2.closeCydaNoEditor();
        } else if (Intrinsics.areEqual(editorAction, EditorAction.ApplyAction.Discard.INSTANCE)) {
          // Nothing is shown unless the focused view is a CydaNoEditText that also yields a
          // non-null item id.
          View viewInFocus2 = editorActivity2.getViewInFocus2();
          if (viewInFocus2 instanceof CydaNoEditText) {
            CydaNoEditText cydaNoEditText = (CydaNoEditText) viewInFocus2;


            // The focused view is fetched a second time and must also implement ItemIdProvider.
            // That id selects the item passed to setItem, while the CydaNoEditText's own getItemId
            // selects the font.
            View viewInFocus22 = editorActivity2.getViewInFocus2();
            ItemIdProvider itemIdProvider = viewInFocus22 instanceof ItemIdProvider ? (ItemIdProvider) viewInFocus22 : null;

            Long itemIdBoxed = itemIdProvider == null ? null : itemIdProvider.getItemId();
            if (itemIdBoxed != null) {
              long j = itemIdBoxed;
              TextToolsView textToolsSheet = editorActivity2.getTextToolsSheet();
              textToolsSheet.setViewInFocus(cydaNoEditText);

              EditorViewModel editorViewModel2 = editorActivity2.getEditorViewModel();
              long itemId = cydaNoEditText.getItemId();
              // The cast expects the item for this id to be a TextItem or null. When no item is
              // found, setSelectedFont receives null.
              TextItem textItem = (TextItem) editorViewModel2.templatesCoordinator.findItemById(itemId);
              textToolsSheet.setSelectedFont(textItem == null ? null : textItem.fontName);

              EditorViewModel editorViewModel3 = editorActivity2.getEditorViewModel();
              EditorItem item = editorViewModel3.getItem(j);

              // A non-text item gives setItem null rather than failing the cast.
              TextItem textItem2 = item instanceof TextItem ? (TextItem) item : null;
              textToolsSheet.setItem(textItem2);
              EditorViewModel editorViewModel4 = editorActivity2.getEditorViewModel();

              Collection2 collection2 = editorViewModel4.collectionState.getValue();
              String str;
              // The collection code name falls back to an empty string at each missing step: no
              // collection, no templates, a null template or id, no tracking map, or no entry for
              // the id.
              if (collection2 != null) {
                List<Template> list3 = collection2.templates;
                if (list3 != null) {
                  // selectedPageIndex must be a valid index into the templates list, or get throws
                  // IndexOutOfBoundsException.
                  Template template2 = list3.get(editorViewModel4.selectedPageIndex);
                  if (template2 != null) {
                    String str6 = template2.id;
                    if (str6 != null) {
                      // Only the first map in templateTrackData is consulted, and it is looked up
                      // by template id.
                      Map firstOrNull = editorViewModel4.templateTrackerDataCoordinator.templateTrackData.firstOrNull();
                      if (firstOrNull != null) {
                        templateTrackData = (TemplateTrackData) firstOrNull.get(str6);
                      }
                      if (templateTrackData == null || (str = templateTrackData.firestoreCollectionCodeName) == null) {
                        str = "";
                      }
                    } else {
                      str = "";
                    }
                  } else {
                    str = "";
                  }
                } else {
                  str = "";
                }
              } else {
                str = "";
              }

              textToolsSheet.setCollectionCodeName(str);

              textToolsSheet.setOnAddFontClicked(new AddFontClickFunction(editorActivity2));

              // The sheet state changes only after focus, font, item, code name and the add-font
              // callback are all set.
              editorActivity2.getTextToolsSheet().setBottomSheetState(3);
            }
          }
        } else if (Intrinsics.areEqual(editorAction, EditorAction.Dismiss.INSTANCE)) {
          // Dismiss restores the tabs and the single button from addImageButton, and sets the
          // edit_sticker title.
          editorActivity2.setupTabs();
          editorActivity2.getRightButtons().removeAllViews();
          editorActivity2.addImageButton();
          editorActivity2.getTitleView().setText(editorActivity2.getResources().getString(R.string.edit_sticker));
        } else if (editorAction instanceof EditorAction.EditBackgroundAction) {
          EditorAction.EditBackgroundAction editBackgroundAction = (EditorAction.EditBackgroundAction) editorAction;

          editorActivity2.clearSelection();
          TextView titleView5 = editorActivity2.getTitleView();
          String string3 = editorActivity2.getResources().getString(R.string.edit_background);
          titleView5.setText(string3);

          ImageView leftButton3 = editorActivity2.getLeftButton();
          Drawable drawable3 = editorActivity2.getResources().getDrawable(R.drawable.ic_back, null);
          leftButton3.setImageDrawable(drawable3);

          // recyclerView is null while the adapter is detached, and the holder is null if the
          // current page is not laid out. In either case focus is set to null.
          RecyclerView recyclerView = editorActivity2.getPagerAdapter().recyclerView;
          if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(editorActivity2.getPagesPager().getCurrentItem());
            if (viewHolder != null) {
              View view = viewHolder.itemView;
              if (view != null) {
                backgroundView = (BackgroundView) view.findViewById(R.id.background_view);
              }
            }
          }
          editorActivity2.setViewInFocus(backgroundView);
          // The listener is set before the sheet state changes, so the first color pick already
          // reaches EditorValueListener.
          SelectedColorValue selectedColorValue = new SelectedColorValue(editBackgroundAction.color, editBackgroundAction.textureName);

          editorActivity2.getDoneSheet().setSelectedValue(selectedColorValue);
          editorActivity2.getDoneSheet().setColorsListener(new EditorValueListener(editorActivity2));
          editorActivity2.getDoneSheet().setBottomSheetState(3);
        }
        // Runs after every state branch, so the undo and redo buttons always reflect
        // revertHelper's canUndo and canRedo. Both values must be non-null, or unboxing throws
        // NullPointerException.
        ImageView undoButton = (ImageView) editorActivity2.undoButton.getValue();
        editorActivity2.addToolbarButton(undoButton, editorActivity2.getEditorViewModel().revertHelper.canUndo.getValue().booleanValue(), 0);

        ImageView redoButton = (ImageView) editorActivity2.redoButton.getValue();
        editorActivity2.addToolbarButton(redoButton, editorActivity2.getEditorViewModel().revertHelper.canRedo.getValue().booleanValue(), 1);
        return;
      case 2:
        EditorActivity editorActivity3 = this.activity;
        Integer num = (Integer) obj;
        EditorActivity.Companion companion3 = EditorActivity.launcher;
        Intrinsics.checkNotNullParameter(editorActivity3, "this$0");

        // Code 2 receives a page position and rebinds only that page, which re-renders its
        // template through onBindViewHolder.
        RecyclerView.Adapter pagerAdapter2 = editorActivity3.getPagerAdapter();
        Intrinsics.checkNotNullExpressionValue(num, "position");
        pagerAdapter2.notifyItemChanged(num.intValue());
        return;
      case 3:
        final EditorActivity this$0 = this.activity;
        Collection2 collection4 = (Collection2) obj;
        EditorActivity.Companion companion4 = EditorActivity.launcher;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The collection is posted before Loading, so its delivery is queued ahead of the Loading
        // reset that reads collectionState for the title.
        this$0.getEditorViewModel().collectionState.postValue(collection4);
        this$0.getEditorViewModel().saveState.postValue(EditorAction.Loading.INSTANCE);
        return;
      default:
        EditorActivity editorActivity4 = this.activity;
        ItemIdProvider itemIdProvider2 = (ItemIdProvider) obj;
        EditorActivity.Companion companion5 = EditorActivity.launcher;
        Intrinsics.checkNotNullParameter(editorActivity4, "this$0");

        EditorViewModel editorViewModel5 = editorActivity4.getEditorViewModel();
        Intrinsics.checkNotNullExpressionValue(itemIdProvider2, "view");
        // Any other code passes the selected view, as an ItemIdProvider, to the view model's
        // onViewSelected.
        editorViewModel5.onViewSelected(itemIdProvider2);
        return;
    }
  }
}
