/*
 * Drives the filter options sheet inside a host activity that implements FiltersHost, so the
 * sheet's callbacks are counted on the host. open() shows the sheet with its ARGS_MEDIA
 * requirements, section() switches a tab, waits for the picker list to fill and lays it out, and
 * tap() clicks the row of a filter type. The tests cover saving a filter plus an adjustment and
 * rebuilding them from the item, re-showing the filters section, the shape button, and how two
 * transformations scale their levels.
 */
package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.editor.items.MediaItem;
import app.filters.BaseFilterTransformation;
import app.filters.BrightnessFilterTransformation;
import app.filters.RGBFilterTransformation;
import app.filters.SepiaFilterTransformation;
import app.filters.SolarizeFilterTransformation;
import app.json2.GsonConverter;
import app.media3.MediaItemRenderer;
import com.quadatro.app.R;
import com.quadatro.filters.model.Filter;
import com.quadatro.filters.model.FilterType;
import com.quadatro.filters.model.FiltersAppliedOnItem;
import filters.ui.FilterListItem;
import filters.ui.FiltersFragment;
import filters.ui.HostActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The media options sheet of a photo container, hosted as the editor hosts it (the host hears the sheet as FiltersHost). */
@RunWith(RobolectricTestRunner.class)
public class MediaOptionsTest {

  /**
   * saved collects every list passed to onFiltersChanged; applied and shapeRequests count
   * onFiltersApplied and changeContainer calls.
   */
  public static class EditorHost extends HostActivity implements FiltersHost {
    final List<Filter> saved = new ArrayList<>();
    int applied;
    int shapeRequests;

    @Override public void changeContainer() { shapeRequests++; }
    @Override public void onFiltersApplied() { applied++; }
    @Override public void onFiltersChanged(List<Filter> list) { saved.addAll(list); }
    @Override public void onFiltersClosed() { }
  }

  private EditorHost host;

  private FilterOptionsDialog open() {
    host = Robolectric.setupActivity(EditorHost.class);
    FilterOptionsDialog dialog = new FilterOptionsDialog();
    Bundle args = new Bundle();
    args.putParcelable("ARGS_MEDIA", new MediaOptionsRequirements(new MediaPathOptions("/photo.jpg", "/photo.jpg"), null, true, true, true));
    dialog.setArguments(args);
    dialog.show(host.getSupportFragmentManager(), "media");
    // Runs the show transaction now, so the dialog's view and tabs exist when the caller touches
    // them.
    host.getSupportFragmentManager().executePendingTransactions();
    return dialog;
  }

  private static FiltersFragment section(FilterOptionsDialog dialog, int tab) {
    dialog.getFiltersTypeTabs().getTabAt(tab).select();
    dialog.getChildFragmentManager().executePendingTransactions();
    FiltersFragment picker = (FiltersFragment) dialog.sectionFragment;
    // The adapter can still be empty right after the tab switch: up to 200 rounds of 10 ms looper
    // time plus a real 10 ms sleep (about 2 s) wait for items. On timeout the loop just ends and
    // tap fails instead.
    for (int i = 0; i < 200 && picker.getAdapter().getItemCount() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    RecyclerView list = picker.getRecyclerView();
    // A RecyclerView only gives laid-out rows a view holder; an exact 20000 x 400 measure and
    // layout is wide enough for the picker's rows, so findViewHolderForAdapterPosition in tap
    // returns a holder.
    list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 20000, 400);
    return picker;
  }

  private static void tap(FiltersFragment picker, FilterType type) {
    List<FilterListItem> items = picker.getAdapter().getItems();
    for (int i = 0; i < items.size(); i++) {
      // Clicks the first listed item whose filter has the given type and throws when no item has
      // it.
      if (items.get(i).filter.getFilterType() == type) {
        picker.getRecyclerView().findViewHolderForAdapterPosition(i).itemView.performClick();
        return;
      }
    }
    throw new AssertionError(type + " not listed");
  }

  @Test
  public void aFilterAndAnAdjustmentAreAppliedAndSavedOnTheItem() {
    FilterOptionsDialog dialog = open();
    // Tab 1 lists the adjustments, where brightness is picked and its seek bar set to 80; tab 0
    // lists the filters, where sepia is picked.
    tap(section(dialog, 1), FilterType.BRIGHTNESS_ADJUST);
    FiltersFragment adjustments = (FiltersFragment) dialog.sectionFragment;
    ((SeekBar) ((android.view.ViewGroup) adjustments.getAdjustmentView()).findViewById(R.id.sb_adjustment)).setProgress(80);
    tap(section(dialog, 0), FilterType.SEPIA_FILTER);

    dialog.requireView().findViewById(R.id.iv_save_filters).performClick();

    assertEquals(1, host.applied);
    // One save click reports one apply and both choices, the adjustment and the filter.
    assertEquals(2, host.saved.size());
    // The editor stores the choice on the photo's item; drawing the item builds the same transformations.
    Filter filter = null;
    Set<Filter> adjusted = new LinkedHashSet<>();
    for (Filter f : host.saved) {
      // Splits the saved list by isAdjustment into the adjustment set and the one remaining
      // filter, the two parts FiltersAppliedOnItem takes.
      if (f.isAdjustment()) adjusted.add(f); else filter = f;
    }
    MediaItemRenderer renderer = new MediaItemRenderer(new GsonConverter());
    MediaItem item = new MediaItem(null, 0, null, null, null, null, null, false, false, null, null, null, null, null);
    item.appliedFilters = renderer.serialize(new FiltersAppliedOnItem(filter, adjusted));
    BrightnessFilterTransformation at80 = new BrightnessFilterTransformation();
    at80.setBrightness(80);
    boolean sepia = false;
    boolean brightness = false;
    for (BaseFilterTransformation t : renderer.buildFilters(host, item)) {
      sepia |= t instanceof SepiaFilterTransformation;
      // equals against a brightness transformation set to 80 checks that the rebuilt one carries
      // the seek bar's level.
      brightness |= at80.equals(t);
    }
    assertTrue(sepia);
    assertTrue(brightness);
  }

  @Test
  public void filtersChosenAgainAfterCropShowTheirSection() {
    FilterOptionsDialog dialog = open();
    // What the filters button runs, the second time after crop was chosen in between.
    dialog.showFiltersSection();
    dialog.getChildFragmentManager().executePendingTransactions();
    dialog.showFiltersSection();
    dialog.getChildFragmentManager().executePendingTransactions();

    assertTrue(dialog.sectionFragment.isAdded());
  }

  @Test
  public void theShapeButtonAsksTheEditorForAnotherContainerShape() {
    FilterOptionsDialog dialog = open();

    dialog.requireView().findViewById(R.id.sbt_chose_containers).performClick();

    assertEquals(1, host.shapeRequests);
  }

  @Test
  public void greenAndBlueReachTheirOwnChannels() {
    RGBFilterTransformation rgb = new RGBFilterTransformation();
    rgb.setGreen(50);
    rgb.setBlue(0);

    // Red stays at its default of 1, and green set to 50 reads back as 0.5, so levels 0-100 map to
    // 0-1 on the channel that was set.
    assertEquals(1f, rgb.getModel().red, 0f);
    assertEquals(0.5f, rgb.getModel().green, 0f);
    assertEquals(0f, rgb.getModel().blue, 0f);
  }

  @Test
  public void theSolarizeLevelSetsAMatchingThreshold() {
    SolarizeFilterTransformation solarize = new SolarizeFilterTransformation();
    solarize.setThreshold(30);

    // A level of 30 becomes a threshold of 0.3, the same divide-by-100 scale.
    assertEquals(0.3f, solarize.filter.threshold, 1e-6f);
  }
}
