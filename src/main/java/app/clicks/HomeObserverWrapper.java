/*
 * Sends observed values to one of three home-screen owners, chosen by the constructor that built
 * the wrapper. Each constructor fixes kind and owner together. onChanged switches on kind and
 * casts both owner and value back to the types that kind expects: the search gets a List, my space
 * an Integer, and the home activity a List of tab keys that it reconciles against its TabLayout. A
 * value of the wrong type for the kind throws ClassCastException at the cast, and a null tab list
 * throws NullPointerException at the first contains call.
 */
package app.clicks;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.presentation.scenes.home.search.SearchCollectionView;

import java.util.List;

import app.templates.MySpaceView;

/**
 * The home screen's observers: the branches of ObserverWrapper (kinds 8, 9 and 10 there) on the
 * owners home has. kind 8 gives the search its tags, 9 the profile its selection, 10 the home
 * screen its tabs.
 */
public final class HomeObserverWrapper implements Observer {
    /**
     * Only 8, 9 or 10 is ever stored. Anything other than 8 or 9 falls to the default branch,
     * which treats owner as the HomeActivity.
     */
    public final int kind;
    public final Object owner;

    public HomeObserverWrapper(SearchCollectionView owner) {
        this.kind = 8;
        this.owner = owner;
    }

    public HomeObserverWrapper(MySpaceView owner) {
        this.kind = 9;
        this.owner = owner;
    }

    public HomeObserverWrapper(HomeActivity owner) {
        this.kind = 10;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 8: {
                ((SearchCollectionView) this.owner).setTags((List) obj);
                return;
            }
            case 9: {
                ((MySpaceView) this.owner).setProfileSelection((Integer) obj);
                return;
            }
            default: {
                // For example, an emission of ["templates_tab", "my_profile_tab"] keeps or adds
                // the CollectionsTabView tab, removes CreateFragment, and keeps or adds
                // MySpaceFragment. An empty list removes all three tabs, and then getTabAt(0)
                // finds nothing to select.
                HomeActivity activity = (HomeActivity) this.owner;
                List tabs = (List) obj;
                // Each tab is added only when indexOfTab returns -1, so repeated emissions never
                // duplicate it. A tab whose key is missing from the list is removed.
                if (tabs.contains("templates_tab")) {
                    if (activity.indexOfTab("CollectionsTabView") == -1) {
                        TabLayout.Tab tab = activity.getTabLayout().newTab();
                        tab.setCustomView(activity.createTabView(R.drawable.ic_collection_tab, R.string.templates));
                        // This tag is the same string that indexOfTab and removeTab are given for
                        // this tab. Change all three together, or repeated emissions will no
                        // longer see the tab as present.
                        tab.setTag("CollectionsTabView");
                        activity.addTab(tab);
                    }
                } else {
                    activity.removeTab("CollectionsTabView");
                }
                if (tabs.contains("create_collection_tab")) {
                    if (activity.indexOfTab("CreateFragment") == -1) {
                        TabLayout.Tab tab = activity.getTabLayout().newTab();
                        tab.setCustomView(activity.createTabView(R.drawable.ic_add_tab, R.string.create));
                        tab.setTag("CreateFragment");
                        activity.addTab(tab);
                    }
                } else {
                    activity.removeTab("CreateFragment");
                }
                if (tabs.contains("my_profile_tab")) {
                    if (activity.indexOfTab("MySpaceFragment") == -1) {
                        TabLayout.Tab tab = activity.getTabLayout().newTab();
                        tab.setCustomView(activity.createTabView(R.drawable.ic_profile_tab, R.string.my_profile));
                        tab.setTag("MySpaceFragment");
                        activity.addTab(tab);
                    }
                } else {
                    activity.removeTab("MySpaceFragment");
                }
                // Null-checked because no tab may exist at index 0.
                TabLayout.Tab firstTab = activity.getTabLayout().getTabAt(0);
                // Runs after every emission, even one that changed nothing, so each new tab list
                // moves the selection back to the first tab.
                if (firstTab != null) {
                    firstTab.select();
                }
                return;
            }
        }
    }
}
