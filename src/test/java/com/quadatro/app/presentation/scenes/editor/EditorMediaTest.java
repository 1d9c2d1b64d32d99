/*
 * Robolectric tests for media containers on an editor page. editorWithPhotos opens an editor, adds
 * one square container per name, collects the MediaItemView instances from the view tree, and
 * applies a freshly written PNG to each named one. The tests then act on those views: a tap that
 * round-trips through the gallery activity, a long-press drag from one container onto another, and
 * the filters dialog. They check results through stored, which reads the page's items back from
 * the repository. stored and options use the editor that editorWithPhotos opened, so it must run
 * first in each test.
 */
package com.quadatro.app.presentation.scenes.editor;

import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.createCollection;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.di.ApplicationComponentImpl;
import app.editor.items.EditorItem;
import app.editor.items.MediaItem;
import app.editor.items.MediaType2;
import app.media.MediaFile;
import app.media2.FilterOptionsDialog;
import app.media3.MediaItemView;
import app.shape.ContainerShape;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.gallery.GalleryActivity;
import com.quadatro.app.presentation.scenes.gallery.MediaStoreRows;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import com.quadatro.filters.model.FilterType;
import filters.ui.FilterListItem;
import filters.ui.FiltersFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Media containers on an editor page: media dragged between them, and their filters. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class EditorMediaTest {

  /**
   * JUnit makes a new instance for each test method, so this holds only the current test's
   * activity.
   */
  private EditorActivity editor;

  /** An editor on a new collection whose page has a media container with a photo for each name ("-": left empty). */
  private List<MediaItemView> editorWithPhotos(String... names) throws Exception {
    editor = EditorActivityTest.open(createCollection("Media"));
    for (String name : names) {
      // Each callback call adds one square container. idle(15) lets it settle before the next one
      // is added.
      editor.getContainerSheet().getOnContainerSelected().invoke(ContainerShape.SQUARE);
      idle(15);
    }
    List<MediaItemView> views = new ArrayList<>();
    collect(editor.getPagesPager(), views);
    // One MediaItemView is expected per name, including "-" entries, which stay empty.
    assertEquals(names.length, views.size());
    // The loop stops at the first "-", so every name after it is left empty too.
    for (int i = 0; i < names.length && !names[i].equals("-"); i++) {
      File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), names[i]);
      try (FileOutputStream out = new FileOutputStream(photo)) {
        // The height 20 + i gives each photo its own size: 40x20 for the first, 40x21 for the
        // second.
        Bitmap.createBitmap(40, 20 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      // The MediaFile gets i as its id, the name, the file's path twice and its byte length.
      // applyMedia binds it to the view at the same index.
      editor.getEditorViewModel().applyMedia(new MediaFile(i, names[i], 0, "image/png", photo.getPath(), photo.getPath(), photo.length()), views.get(i));
    }
    idle(15);
    return views;
  }

  /**
   * Depth-first walk in child order, so the views come in layout order. A MediaItemView's own
   * children are not searched.
   */
  private static void collect(View view, List<MediaItemView> views) {
    if (view instanceof MediaItemView) views.add((MediaItemView) view);
    else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
  }

  /** The media item as the store holds it. */
  private MediaItem stored(MediaItemView view) throws Exception {
    ApplicationComponentImpl component = EditorActivityTest.component();
    String page = editor.getEditorViewModel().getPageIdAt(0);
    List<EditorItem> items = (List<EditorItem>) BuildersKt.runBlocking(Dispatchers.getIO(),
        (scope, cont) -> component.itemRepositoryProvider.get().getItems(page, cont));
    for (EditorItem item : items) {
      // getId is boxed, so null is checked before it is unboxed and compared with the view's id by
      // value.
      if (item.getId() != null && item.getId() == view.getItemId()) return (MediaItem) item;
    }
    // Unlike the other stored helpers, a missing item fails the test here instead of returning
    // null.
    throw new AssertionError("no item " + view.getItemId());
  }

  private static void drag(View target, int action, ClipData clip, boolean result) {
    // DragEvent.obtain is hidden from the public SDK, so it is called by reflection with its full
    // parameter list. Clip data is attached only to ACTION_DROP, as the platform does.
    DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
        ClassParameter.from(int.class, action), ClassParameter.from(float.class, 1f), ClassParameter.from(float.class, 1f),
        ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f), ClassParameter.from(int.class, 0),
        ClassParameter.from(Object.class, null), ClassParameter.from(android.content.ClipDescription.class, clip.getDescription()),
        ClassParameter.from(ClipData.class, action == DragEvent.ACTION_DROP ? clip : null),
        ClassParameter.from(android.view.SurfaceControl.class, null),
        ClassParameter.from(ReflectionHelpers.loadClass(EditorMediaTest.class.getClassLoader(), "com.android.internal.view.IDragAndDropPermissions"), null),
        ClassParameter.from(boolean.class, result));
    // The event goes straight to the target view rather than through the window root.
    target.dispatchDragEvent(event);
  }

  @Test
  public void aPhotoPickedInTheGalleryFillsTheTappedEmptyContainer() throws Exception {
    MediaStoreRows.install();
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dune.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ContentValues row = new ContentValues();
    row.put(MediaStore.MediaColumns.DATA, photo.getPath());
    row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
    row.put(MediaStore.MediaColumns.SIZE, photo.length());
    row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "cache");
    for (String column : new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED}) row.put(column, 10L);
    RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    // Storage permissions are granted before the editor opens, so the gallery can read the
    // inserted row.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    MediaItemView container = editorWithPhotos("-").get(0);
    assertTrue(container.isMediaEmpty());

    container.performClick();
    // A tap on an empty container is expected to start GalleryActivity for a result. The same
    // intent later builds the gallery and carries its result back.
    Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
    assertEquals(GalleryActivity.class.getName(), request.getComponent().getClassName());
    GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request).setup().get();
    RecyclerView grid = gallery.findViewById(R.id.rv_gallery);
    // Polls up to 300 idle steps for the grid to hold at least two entries: the camera tile and
    // the photo.
    for (int i = 0; i < 300 && grid.getAdapter().getItemCount() < 2; i++) idle(1);
    // The grid must be measured and laid out before findViewHolderForAdapterPosition returns a
    // holder. A 400 by 800 box is enough here.
    grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 400, 800);
    grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // position 0 is the camera
    // Waits up to 300 idle steps for the pick to finish the gallery.
    for (int i = 0; i < 300 && !gallery.isFinishing(); i++) idle(1);
    // Results do not pass between activities by themselves here, so the gallery's result code and
    // intent are handed to the editor directly.
    shadowOf(editor).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    idle(15);

    assertFalse(container.isMediaEmpty());
    // The stored path matches the file written to the cache, so the row's DATA column reached the
    // store.
    assertEquals(photo.getPath(), stored(container).path);
    assertEquals(MediaType2.IMAGE, stored(container).mediaType);
  }

  @Test
  public void mediaDraggedOntoAnotherContainerSwapsWithIt() throws Exception {
    List<MediaItemView> views = editorWithPhotos("sea.png", "hill.png");
    MediaItemView sea = views.get(0);
    MediaItemView hill = views.get(1);

    // The long click starts a drag. ShadowWindowManagerGlobal records its clip, which the
    // simulated events then carry.
    hill.performLongClick();
    assertNull(editor.getSupportFragmentManager().findFragmentByTag("MediaOptions")); // the drag stays on the page
    ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
    // The events run started, entered, drop, ended over sea, as a real drag would. Only the ended
    // event reports success.
    drag(sea, DragEvent.ACTION_DRAG_STARTED, clip, false);
    drag(sea, DragEvent.ACTION_DRAG_ENTERED, clip, false);
    drag(sea, DragEvent.ACTION_DROP, clip, false);
    drag(sea, DragEvent.ACTION_DRAG_ENDED, clip, true);
    idle(15);

    // After the drop each container holds the other's media, by name and by path.
    assertEquals("hill.png", stored(sea).mediaName);
    assertEquals("sea.png", stored(hill).mediaName);
    assertEquals(stored(hill).path, new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.png").getPath());
  }

  /**
   * Selects the section by tab index, then lays the list out 20000 px wide so its items have bound
   * view holders for tap to click.
   */
  private FiltersFragment section(FilterOptionsDialog dialog, int tab) {
    dialog.getFiltersTypeTabs().getTabAt(tab).select();
    idle(10);
    // sectionFragment is read after idle, so it belongs to the tab just selected.
    FiltersFragment picker = (FiltersFragment) dialog.sectionFragment;
    RecyclerView list = picker.getRecyclerView();
    list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 20000, 400);
    return picker;
  }

  /**
   * Clicks the first item of the given type by adapter position. If the list was not laid out by
   * section, the holder lookup returns null.
   */
  private static FilterListItem tap(FiltersFragment picker, FilterType type) {
    List<FilterListItem> items = picker.getAdapter().getItems();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).filter.getFilterType() == type) {
        picker.getRecyclerView().findViewHolderForAdapterPosition(i).itemView.performClick();
        return items.get(i);
      }
    }
    throw new AssertionError(type + " not listed");
  }

  /** A tap on the selected container opens its media options; their filters button shows the filters. */
  private FilterOptionsDialog options(MediaItemView view) {
    // Opening the options needs the view to be selected already, which is why the test clicks it
    // once before calling this.
    view.performClick();
    idle(10);
    FilterOptionsDialog dialog = (FilterOptionsDialog) editor.getSupportFragmentManager().findFragmentByTag("MediaOptions");
    assertNotNull(dialog);
    dialog.getFiltersButton().performClick();
    idle(10);
    return dialog;
  }

  @Test
  public void appliedFilterAndAdjustmentAreShownAgainWhenTheOptionsReopen() throws Exception {
    MediaItemView photo = editorWithPhotos("park.png").get(0);
    photo.performClick(); // selects it
    FilterOptionsDialog dialog = options(photo);
    // Section 0 lists filters and section 1 adjustments: sepia is picked, then brightness, whose
    // slider is set to 80.
    tap(section(dialog, 0), FilterType.SEPIA_FILTER);
    tap(section(dialog, 1), FilterType.BRIGHTNESS_ADJUST);
    ((SeekBar) ((FiltersFragment) dialog.sectionFragment).getAdjustmentView().findViewById(R.id.sb_adjustment)).setProgress(80);
    // Saving and idling lets the applied filters reach the store before the dialog is reopened.
    dialog.requireView().findViewById(R.id.iv_save_filters).performClick();
    idle(15);
    assertNotNull(stored(photo).appliedFilters);

    FilterOptionsDialog reopened = options(photo);

    List<FilterType> selected = new ArrayList<>();
    // Only items flagged as selected are collected, so the list must hold sepia alone.
    for (FilterListItem item : section(reopened, 0).getAdapter().getItems()) {
      if (item.isSelected) selected.add(item.filter.getFilterType());
    }
    assertEquals(List.of(FilterType.SEPIA_FILTER), selected);
    FiltersFragment adjustments = section(reopened, 1);
    // Tapping brightness again shows its slider, which should come back at the saved 80.
    tap(adjustments, FilterType.BRIGHTNESS_ADJUST);
    assertEquals(80, ((SeekBar) adjustments.getAdjustmentView().findViewById(R.id.sb_adjustment)).getProgress());
  }
}
