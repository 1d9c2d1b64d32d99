/*
 * Forwards TabLayout selection to FullCollectionView through its static onTabSelected helper,
 * passing the tab position. Because reselection forwards the same way, tapping the current tab
 * re-runs the same handling, while unselection is ignored.
 */
package app.premium;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.presentation.scenes.premium.FullCollectionView;

public final class CollectionTabListener implements TabLayout.OnTabSelectedListener {
    public final FullCollectionView collectionView;

    public CollectionTabListener(FullCollectionView collectionView) {
        this.collectionView = collectionView;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every selection is forwarded, like reselection below. A null tab maps to position 0 in
        // both cases.
        {
            int pos;
            FullCollectionView fullCollectionView = this.collectionView;
            if (tab == null) {
                pos = 0;
            } else {
                pos = tab.getPosition();
            }
            FullCollectionView.onTabSelected(fullCollectionView, pos);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        FullCollectionView fullCollectionView = this.collectionView;
        int pos = 0;
        if (tab != null) {
            pos = tab.getPosition();
        }
        FullCollectionView.onTabSelected(fullCollectionView, pos);
    }
}
