/*
 * Turns TabLayout selection callbacks into two abstract hooks: selecting a tab calls onTabPicked
 * and unselecting calls onTabDismissed.
 */
package app.ui.touch;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class TabSelectionAdapter implements TabLayout.OnTabSelectedListener {
    /**
     * Reselecting a tab is ignored here, so tapping the current tab again triggers neither hook.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        onTabPicked(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        onTabDismissed(tab);
    }

    public abstract void onTabPicked(TabLayout.Tab tab);

    public abstract void onTabDismissed(TabLayout.Tab tab);
}
