package com.quadatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.presentation.scenes.home.search.SearchCollectionView;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Search on the templates tab: the header's search button opens it with the store's tags as chips;
 * a query or a chip keeps the sections whose collection carries the tag; clear and back undo it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeSearchTest {

    @Test
    public void queryAndTagChipsFilterTheSectionsUntilClearedAndClosed() throws Exception {
        HomeActivity home = Home.start("home-search");
        View stories = home.getCollectionTypesView().storiesView;
        SearchCollectionView search = home.getCollectionsView();

        home.getRightButton().performClick();
        Home.settle(500);
        assertTrue(search.isShown());
        assertFalse(home.getTitleContainer().isShown());
        assertTrue(Home.texts(search.tagsList).containsAll(List.of("free", "light")));

        search.searchField.setText("warm");
        assertSections(List.of("sunset"), stories);

        Home.text(search.tagsList, "light").performClick();
        assertEquals("light", search.searchField.getText().toString());
        assertSections(List.of("minimal"), stories);

        search.clearButton.performClick();
        assertEquals("", search.searchField.getText().toString());
        assertSections(List.of("sunset", "minimal", "bold", "mono"), stories);

        search.searchField.setText("warm");
        assertSections(List.of("sunset"), stories);
        search.backButton.performClick();
        Home.settle(500);
        assertFalse(search.isShown());
        assertTrue(home.getTitleContainer().isShown());
        assertSections(List.of("sunset", "minimal", "bold", "mono"), stories);
    }

    /** Waits (bounded) for the section list to settle on these titles (its diffs run off the main thread). */
    private static void assertSections(List<String> expected, View page) throws InterruptedException {
        Home.await(() -> sections(page).equals(expected));
        assertEquals(expected, sections(page));
    }

    /** The collections (code names) of the page's sections, as its list holds them. */
    private static List<String> sections(View page) {
        List<String> codeNames = new java.util.ArrayList<>();
        for (View view : Home.find(page, v -> v instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof app.home.HomeSectionAdapter)) {
            app.home.HomeSectionAdapter adapter = (app.home.HomeSectionAdapter)
                    ((androidx.recyclerview.widget.RecyclerView) view).getAdapter();
            for (app.home.HomeItem item : adapter.getCurrentList()) {
                if (item instanceof app.home.HomeItem.ItemWrapper) {
                    codeNames.add(((app.home.HomeItem.ItemWrapper) item).item.codeName);
                }
            }
        }
        return codeNames;
    }
}
