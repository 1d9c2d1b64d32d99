/*
 * Tests the filter picker nested in a parent fragment that implements FilterCallback. Each test
 * adds a Sheet to HostActivity, places the picker in the sheet's container, waits for its rows and
 * lays the list out, then reads the selection state or taps a row. With no filter applied, exactly
 * one row is marked selected, and it is the default filter. Tapping the INSTA_AMARO_FILTER row
 * starts SubscriptionActivity and reports nothing to the sheet.
 */
package filters.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.quadatro.app.presentation.scenes.editor.filters.FiltersTab;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;
import com.quadatro.filters.model.Filter;
import com.quadatro.filters.model.FilterType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The media options' filter picker: a paid filter opens the paywall while no plan is unlocked. */
@RunWith(RobolectricTestRunner.class)
public class FiltersFragmentTest {

  /** The sheet's role for the picker: it is the parent and hears the choices. */
  public static class Sheet extends Fragment implements FilterCallback {
    /**
     * Filters the picker reported as chosen; the paywall test expects this to stay empty because a
     * locked filter is not applied.
     */
    final List<Filter> selected = new ArrayList<>();
    final List<Integer> adjusted = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
      // The returned layout carries the container id that open replaces into, so the picker lands
      // inside this sheet's view and sees the sheet as its parent.
      FrameLayout layout = new FrameLayout(requireContext());
      layout.setId(com.quadatro.app.R.id.fgv_filters_sections);
      return layout;
    }

    @Override public void onFilterSelected(Filter filter) { selected.add(filter); }

    @Override public void onAdjusted(Filter filter, int value) { adjusted.add(value); }
  }

  private HostActivity host;

  private FiltersFragment open(Sheet sheet, FiltersTab tab) {
    // The sheet is added only once, so calling open again with the same sheet just swaps the
    // picker.
    if (!sheet.isAdded()) {
      host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();
    }
    FiltersFragment picker = FiltersFragment.companion.newInstance(tab, "");
    sheet.getChildFragmentManager().beginTransaction().replace(com.quadatro.app.R.id.fgv_filters_sections, picker).commitNow();
    // Rows load asynchronously, so fake looper time and real time are advanced in 10 ms steps, up
    // to 200 of them (about two seconds of each), until the adapter holds any row; if none arrive
    // the loop just ends.
    for (int i = 0; i < 200 && picker.getAdapter().getItemCount() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    RecyclerView list = picker.getRecyclerView();
    // An exact 20000 by 400 pixel measure and layout make the RecyclerView bind rows to view
    // holders. Without it, findViewHolderForAdapterPosition in tap would find no holder.
    list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 20000, 400);
    return picker;
  }

  private static void tap(FiltersFragment picker, FilterType type) {
    List<FilterListItem> items = picker.getAdapter().getItems();
    for (int i = 0; i < items.size(); i++) {
      // The first row whose filter has the given type is clicked; a type that is not listed fails
      // the test.
      if (items.get(i).filter.getFilterType() == type) {
        picker.getRecyclerView().findViewHolderForAdapterPosition(i).itemView.performClick();
        return;
      }
    }
    throw new AssertionError(type + " not listed");
  }

  @Test
  public void withNoFilterAppliedOnlyTheDefaultFilterShowsSelected() {
    host = Robolectric.setupActivity(HostActivity.class);
    FiltersFragment picker = open(new Sheet(), FiltersTab.FILTERS);

    List<Filter> selected = new ArrayList<>();
    for (FilterListItem item : picker.getAdapter().getItems()) if (item.isSelected) selected.add(item.filter);
    assertEquals(1, selected.size());
    assertTrue(selected.get(0).isDefault());
  }

  @Test
  public void aPaidFilterOpensThePaywallWithoutAnUnlockedPlan() {
    host = Robolectric.setupActivity(HostActivity.class);
    Sheet sheet = new Sheet();
    FiltersFragment picker = open(sheet, FiltersTab.FILTERS);

    tap(picker, FilterType.INSTA_AMARO_FILTER);

    Intent paywall = shadowOf(host).getNextStartedActivity();
    assertEquals(SubscriptionActivity.class.getName(), paywall.getComponent().getClassName());
    assertTrue(sheet.selected.isEmpty());
  }
}
