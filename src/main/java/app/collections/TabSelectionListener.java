/*
 * Forwards tab events from the TabLayout to CollectionTypesView.selectTab, passing each tab's tag.
 * A selection passes the tag, or -1 when there is none. A reselection acts only while no panel is
 * shown yet, and an unselection does nothing.
 */
package app.collections;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final CollectionTypesView owner;

    public TabSelectionListener(CollectionTypesView view) {
        owner = view;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (owner.selectedView != null) {
            return;
        }

        Object title;
        // A null tab or tag becomes 0, which matches no title, so selectTab makes no switch.
        if (tab == null || (title = tab.getTag()) == null) {
            title = 0;
        }
        CollectionTypesView.selectTab(owner, title);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Object title = -1;
        if (tab != null && (title = tab.getTag()) == null) {
            title = -1;
        }
        CollectionTypesView.selectTab(owner, title);
    }
}
