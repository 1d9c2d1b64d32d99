/*
 * Reconfigures the home screen when a tab is picked, keyed by the tab's tag. The collections tab
 * shows the collection types with a search button. The create tab shows the template creator with
 * the right button hidden. The MySpaceFragment tab shows the collections panel with a settings
 * button. Each of these sets the title and subtitle. Afterwards the tab's custom view, when it is
 * a TabItemView, is marked selected, and onTabDismissed clears that mark.
 */
package app.home.coroutines;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.home.HomeActivity;

import app.ui.touch.TabSelectionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTabSelectedListener extends TabSelectionAdapter {
    public HomeTabSelectedListener(HomeActivity homeActivity) {
        super();
        this.activity = homeActivity;
    }

    public final HomeActivity activity;

    @Override
    public void onTabPicked(TabLayout.Tab tab) {
        String createTag = "CreateFragment";
        String collectionsTag = "CollectionsTabView";
        Object tag = tab.getTag();
        // areEqual accepts a null tag. A tag matching none of the three changes no view, but the
        // custom view is still marked.
        if (Intrinsics.areEqual(tag, collectionsTag)) {
            HomeActivity homeActivity = this.activity;
            homeActivity.showView(homeActivity.getCollectionTypesView());
            homeActivity.getTitleView().setText(homeActivity.getString(R.string.templates));
            homeActivity.getSubTitleView().setText(homeActivity.getString(R.string.our_templates_by_collection));
            homeActivity.getRightButton().setImageResource(R.drawable.ic_search_icon);
            homeActivity.setRightButtonVisible(true);
            // Kind 1 makes the button enter search mode through HomeClickListener.
            homeActivity.getRightButton().setOnClickListener(new HomeClickListener(homeActivity, 1));
        } else if (Intrinsics.areEqual(tag, createTag)) {
            HomeActivity homeActivity = this.activity;
            homeActivity.showView(homeActivity.getCreateTemplateView());
            // The button is only hidden here, and it keeps the click listener set by the previous
            // tab.
            homeActivity.setRightButtonVisible(false);
            homeActivity.getTitleView().setText(homeActivity.getString(R.string.create_template_title));
            homeActivity.getSubTitleView().setText(homeActivity.getString(R.string.create_template_sub_title));
        } else if (Intrinsics.areEqual(tag, "MySpaceFragment")) {
            HomeActivity homeActivity = this.activity;
            homeActivity.showView(homeActivity.getCollectionsPanel());
            homeActivity.getRightButton().setImageResource(R.drawable.ic_settings_icon);
            homeActivity.setRightButtonVisible(true);
            // Kind 0 makes the button open settings through HomeClickListener.
            homeActivity.getRightButton().setOnClickListener(new HomeClickListener(homeActivity, 0));
            homeActivity.getTitleView().setText(homeActivity.getString(R.string.my_space_title));
            homeActivity.getSubTitleView().setText(homeActivity.getString(R.string.my_space_sub_title));
        }
        View view = tab.getCustomView();
        // A custom view of any other type, or no custom view, is skipped.
        HomeActivity.TabItemView tabItemView = view instanceof HomeActivity.TabItemView ? (HomeActivity.TabItemView) view : null;
        if (tabItemView != null) {
            tabItemView.setSelection(true);
        }
    }

    @Override
    public void onTabDismissed(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        HomeActivity.TabItemView tabItemView = view instanceof HomeActivity.TabItemView ? (HomeActivity.TabItemView) view : null;
        if (tabItemView != null) {
            tabItemView.setSelection(false);
        }
    }
}
