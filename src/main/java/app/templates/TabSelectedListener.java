/*
 * Keeps an AllCollectionsView's shown list in line with its tabs: selecting a tab and reselecting
 * the current one both call selectListAt with the tab's position, while leaving a tab does
 * nothing.
 */
package app.templates;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.presentation.scenes.home.space.AllCollectionsView;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final AllCollectionsView view;

    public TabSelectedListener(AllCollectionsView view) {
        this.view = view;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A null tab has no position and is ignored.
        Integer position = tab == null ? null : Integer.valueOf(tab.getPosition());
        if (position == null) {
            return;
        }
        AllCollectionsView.selectListAt(this.view, position.intValue());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Integer position = tab == null ? null : Integer.valueOf(tab.getPosition());
        if (position == null) {
            return;
        }
        AllCollectionsView.selectListAt(this.view, position.intValue());
    }
}
