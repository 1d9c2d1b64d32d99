/*
 * Routes LiveData values to sixteen different owners through one Observer type: screens, views, an
 * adapter and a binder. Each constructor takes one owner type and fixes a matching kind number.
 * onChanged switches on that kind, casts owner back to its type, casts the emitted value to what
 * that owner expects, and pushes it in. Depending on the kind, that means filling an adapter or
 * tab set, showing an error, returning a result and finishing, or attaching a lifecycle observer.
 * Both fields are final, so an instance serves one owner for its whole life.
 */
package app.clicks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity;
import com.quadatro.app.presentation.scenes.editor.preview.story.StoryPreviewActivity;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.presentation.scenes.home.search.SearchCollectionView;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;
import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;
import com.quadatro.app.presentation.scenes.tutorial.TutorialActivity;
import com.quadatro.app.presentation.utils.FragmentBinder;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.editor.PageTemplateAdapter;
import app.editor.ReorderPagesDialog;
import failures.ErrorResult;
import app.faq.FaqAdapter;
import app.zallato.FeedAdapter;
import app.gallery3.UnsplashGalleryFragment;
import app.gallery3.UnsplashPhotoAdapter;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.layers.LayersAdapter;
import app.layers.LayersBottomSheet;
import app.model.Collection2;
import app.model.GalleryFile;
import app.model.Template;
import app.templates.MySpaceView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import app.template.renderer.TemplateRenderer;
import app.sharing.ExportFragment;
import storypreview.StoryProgressListener;
import app.presentation.tutorial.TutorialPagerAdapter;
import ui.ColorUtils;

/**
 * LiveData observer that hands each new value to the screen it was created for;
 * the kind selects which screen and what is done with the value.
 */
public final class ObserverWrapper implements Observer {

    /**
     * Set only by the constructors and never changed. Values 0 to 14 each have their own case in
     * onChanged; 15 has none and falls to default.
     */
    public final int kind;
    /**
     * Stored as Object and cast back in onChanged according to kind. A mismatch would throw
     * ClassCastException, which is why owner and kind are only ever set together in the
     * constructors.
     */
    public final Object owner;

    /**
     * Runs on each emission. obj must have the type the current kind expects, for example a List
     * for kind 1 or a Collection2 for kinds 4 and 5, or its cast throws.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                RestoreProductsDialog dialog = (RestoreProductsDialog) this.owner;
                ErrorResult error = (ErrorResult) obj;
                // requireContext needs the dialog to still be attached, so the message is shown
                // first and the dialog is dismissed only afterwards.
                ColorUtils.showMessage(dialog.requireContext(), error.errorMessage());
                dialog.dismiss();
                return;
            }
            case 1: {
                ExportFragment fragment = (ExportFragment) this.owner;
                List options = (List) obj;
                fragment.setExportOptions(options);
                return;
            }
            case 2: {
                LayersBottomSheet sheet = (LayersBottomSheet) this.owner;
                List items = (List) obj;
                LayersAdapter adapter = sheet.adapter;
                // The list is assigned through the adapter's items delegate, keyed by
                // PROPERTIES[0], so whatever that delegate's setter does runs instead of a plain
                // field write.
                adapter.items.setValue(adapter, LayersAdapter.PROPERTIES[0], items);
                return;
            }
            case 3: {
                ReorderPagesDialog dialog = (ReorderPagesDialog) this.owner;
                List pages = (List) obj;
                PageTemplateAdapter pagesAdapter = dialog.getPagesAdapter();
                pagesAdapter.itemsDelegate.setValue(pagesAdapter, PageTemplateAdapter.$$delegatedProperties[0], pages);
                // Caching as many item views as there are pages keeps each row's view once
                // created, so the reorder list does not rebind rows while scrolling; with 5 pages
                // the cache size is 5.
                dialog.getPagesList().setItemViewCacheSize(pages.size());
                return;
            }
            case 4: {
                ZallaToActivity activity = (ZallaToActivity) this.owner;
                Collection2 collection = (Collection2) obj;
                TemplateRenderer renderer = activity.getTemplateRenderer();
                // The renderer keeps the whole collection, while the feed adapter below receives
                // only preview paths.
                renderer.collection = collection;
                FeedAdapter feedAdapter = (FeedAdapter) activity.adapter.getValue();
                Iterable templates = collection.templates;
                ArrayList previews = new ArrayList<>();
                // Only templates with a non-null previewPath reach the feed. With 4 templates of
                // which 1 lacks a preview, the adapter gets 3 paths, and its positions no longer
                // line up with indexes in collection.templates.
                for (Template template : (Iterable<Template>) templates) {
                    String previewPath = template.previewPath;
                    if (previewPath != null) {
                        previews.add(previewPath);
                    }
                }
                feedAdapter.templates$delegate.setValue(feedAdapter, FeedAdapter.$$delegatedProperties[0], previews);
                // After the new list is set, the feed jumps back to currentPosition and
                // onPageChanged runs for it, so the position held by the activity survives each
                // fresh emission.
                activity.getRecyclerView().scrollToPosition(activity.currentPosition);
                activity.onPageChanged(activity.currentPosition);
                return;
            }
            case 5: {
                StoryPreviewActivity activity = (StoryPreviewActivity) this.owner;
                Collection2 collection = (Collection2) obj;
                // Story count, progress listener and shown page all come from this one list, which
                // keeps them in step.
                List templates = TypeIntrinsics.asMutableList(collection.templates);
                activity.getProgressView().setStoriesCount(templates.size());
                // 15000L is passed as the duration of every story alike.
                activity.getProgressView().setStoryDuration(15000L);
                activity.getProgressView().setStoriesListener(new StoryProgressListener(activity, templates));
                // Progress starts at currentPosition and the same template is shown right after.
                // get throws IndexOutOfBoundsException unless currentPosition is below the
                // template count.
                activity.getProgressView().startStories(activity.currentPosition);
                activity.showPage((Template) templates.get(activity.currentPosition));
                return;
            }
            case 6: {
                // Hands the new paged list to the adapter's differ.
                PagedListAdapter adapter = (UnsplashPhotoAdapter) this.owner;
                PagedList pagedList = (PagedList) obj;
                adapter.submitList(pagedList);
                return;
            }
            case 7: {
                androidx.fragment.app.Fragment fragment = (UnsplashGalleryFragment) this.owner;
                GalleryFile file = (GalleryFile) obj;
                Intent intent = new Intent();
                intent.putExtra("gallery_file_result", file);
                Activity activity = fragment.requireActivity();
                // -1 is Activity.RESULT_OK. The chosen GalleryFile travels back under the extra
                // key gallery_file_result, and the hosting activity then finishes.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            case 8: {
                ((SearchCollectionView) this.owner).setTags((List) obj);
                return;
            }
            case 9: {
                ((MySpaceView) this.owner).setProfileSelection((Integer) obj);
                return;
            }
            case 10: {
                HomeActivity activity = (HomeActivity) this.owner;
                List tabs = (List) obj;
                // The three tab keys are handled alike. If a key is in the list, its tab is added
                // only when no tab with that tag exists yet (indexOfTab returns -1); if the key is
                // absent, the tab is removed. Repeated emissions therefore never duplicate tabs.
                // For example, [templates_tab, my_profile_tab] keeps or adds the
                // CollectionsTabView and MySpaceFragment tabs and removes CreateFragment.
                if (tabs.contains("templates_tab")) {
                    if (activity.indexOfTab("CollectionsTabView") == -1) {
                        TabLayout.Tab tab = activity.getTabLayout().newTab();
                        tab.setCustomView(activity.createTabView(R.drawable.ic_collection_tab, R.string.templates));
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
                // Whatever tabs result, the first one is selected. getTabAt returns null when the
                // layout holds no tabs, hence the check.
                TabLayout.Tab firstTab = activity.getTabLayout().getTabAt(0);
                if (firstTab != null) {
                    firstTab.select();
                }
                return;
            }
            case 11: {
                HtmlTextActivity activity = (HtmlTextActivity) this.owner;
                String text = (String) obj;
                // The text is wrapped in a page with white text and a transparent background only
                // in night mode. Otherwise it loads unchanged.
                String html = (activity.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
                        ? "<html><head><style type=\"text/css\">body{color: #fff; background-color: #00000000;}</style></head><body>"
                        + text + "</body></html>" : text;
                ((WebView) activity.webView.getValue()).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                return;
            }
            case 12: {
                FaqActivity activity = (FaqActivity) this.owner;
                List faqItems = (List) obj;
                View faqList = (RecyclerView) activity.itemsList.getValue();
                // The list and the empty view are always opposite: one VISIBLE, the other GONE. An
                // empty list is never submitted, so the adapter keeps its old items while hidden.
                faqList.setVisibility(!faqItems.isEmpty() ? View.VISIBLE : View.GONE);
                ((View) activity.emptyView.getValue()).setVisibility(!faqItems.isEmpty() ? View.GONE : View.VISIBLE);
                if (!faqItems.isEmpty()) {
                    ((FaqAdapter) activity.adapter.getValue()).submitList(faqItems);
                }
                return;
            }
            case 13: {
                SubscriptionActivity activity = (SubscriptionActivity) this.owner;
                ErrorResult error = (ErrorResult) obj;
                // Unlike kind 0, the error is only shown and the activity stays open.
                ColorUtils.showMessage(activity, error.errorMessage());
                return;
            }
            case 14: {
                TutorialActivity activity = (TutorialActivity) this.owner;
                List tutorialPages = (List) obj;
                // The pager adapter receives the emitted list as a whole through setItems.
                activity.getPagerAdapter().setItems(tutorialPages);
                return;
            }
            default: {
                FragmentBinder binder = (FragmentBinder) this.owner;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
                // Any kind without its own case, which among the constructors is only 15, attaches
                // the FragmentBinder to the emitted LifecycleOwner's lifecycle so the binder
                // receives that owner's lifecycle events.
                lifecycleOwner.getLifecycle().addObserver(binder);
                return;
            }
        }
    }

    /**
     * Each constructor pairs one owner type with one kind, which is what makes the casts in
     * onChanged hold. Kinds are not in constructor order, so check the number here before adding a
     * case.
     */
    public ObserverWrapper(ExportFragment owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public ObserverWrapper(UnsplashPhotoAdapter owner) {
        this.kind = 6;
        this.owner = owner;
    }

    public ObserverWrapper(UnsplashGalleryFragment owner) {
        this.kind = 7;
        this.owner = owner;
    }

    public ObserverWrapper(ZallaToActivity owner) {
        this.kind = 4;
        this.owner = owner;
    }

    public ObserverWrapper(StoryPreviewActivity owner) {
        this.kind = 5;
        this.owner = owner;
    }

    public ObserverWrapper(HomeActivity owner) {
        this.kind = 10;
        this.owner = owner;
    }

    public ObserverWrapper(SearchCollectionView owner) {
        this.kind = 8;
        this.owner = owner;
    }

    public ObserverWrapper(HtmlTextActivity owner) {
        this.kind = 11;
        this.owner = owner;
    }

    public ObserverWrapper(FaqActivity owner) {
        this.kind = 12;
        this.owner = owner;
    }

    public ObserverWrapper(SubscriptionActivity owner) {
        this.kind = 13;
        this.owner = owner;
    }

    public ObserverWrapper(TutorialActivity owner) {
        this.kind = 14;
        this.owner = owner;
    }

    public ObserverWrapper(FragmentBinder owner) {
        this.kind = 15;
        this.owner = owner;
    }

    public ObserverWrapper(LayersBottomSheet owner) {
        this.kind = 2;
        this.owner = owner;
    }

    public ObserverWrapper(MySpaceView owner) {
        this.kind = 9;
        this.owner = owner;
    }

    public ObserverWrapper(ReorderPagesDialog owner) {
        this.kind = 3;
        this.owner = owner;
    }

    public ObserverWrapper(RestoreProductsDialog owner) {
        this.kind = 0;
        this.owner = owner;
    }
}
