/*
 * Shows one collection as three two-column grids of template previews (stories, posts and feeds)
 * with a three-tab bar above them. The constructor inflates the layout first, then resolves the
 * child views lazily. Each grid gets a lazily built TemplatePreviewAdapter whose card height comes
 * from the collection type's canvas aspect ratio. Assigning story, post or feed goes through an
 * observable property that pushes that collection's previews into the matching adapter; story also
 * refreshes the title and the empty-state label. onTabSelected maps a tab position to a grid and
 * calls switchTo, which slides the old grid out and the new one in, then runs updateEmptyState
 * when the enter animation ends.
 */
package com.quadatro.app.presentation.scenes.premium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.tabs.TabLayout;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;

import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import app.model.Collection2;
import app.model.TemplatePreview2;

import app.premium.CollectionItemDecoration;
import app.premium.CollectionTabListener;
import app.premium.TemplatePreviewAdapter;

import app.templatelayout.CanvasFormat;
import app.templatelayout.Dimensions;

import ui.ContextUtils;

import app.ui.media.ViewUtilsKt;

public final class FullCollectionView extends ConstraintLayout {
   /**
    * The seven view fields hold Lazy lookups by id that resolve on first getValue. They are only
    * read after View.inflate, so the lookups find the inflated children.
    */
   public final Lazy tabLayoutField;
   public final Lazy collectionNameField;
   public final Lazy closeButtonField;
   public final Lazy storiesListField;
   public final Lazy postsListField;
   public final Lazy feedsListField;
   public final Lazy noTemplatesField;
   /**
    * The adapter providers run on first access. The constructor triggers that access when it
    * attaches each adapter to its grid, so all three adapters exist once construction finishes.
    */
   public final Lazy storiesAdapter$delegate;
   public final Lazy postsAdapter$delegate;
   public final Lazy feedsAdapter$delegate;
   /**
    * Observable holders for story, post and feed, each starting as null, with the owning view
    * passed in so their afterChange hooks can reach its adapters.
    */
   public final ReadWriteProperty storyDelegate;
   public final ReadWriteProperty postDelegate;
   public final ReadWriteProperty feedDelegate;
   /**
    * The grid currently shown, null until the first switchTo; indexOf maps it to 0, 1, 2 or -1.
    */
   public View currentView;
   /**
    * Run when the close button is tapped; it starts as EmptyCallback, which does nothing.
    */
   public Function0<Unit> onCloseClickedAction;
   // Only the observable properties (story, post, feed) occupy slots 10 to 12.
   public static final KProperty[] $$delegatedProperties;

   public FullCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.tabLayoutField = ViewUtilsKt.findLazyView((View)this, R.id.tl_collection_type);
      this.collectionNameField = ViewUtilsKt.findLazyView((View)this, R.id.tv_collection);
      this.closeButtonField = ViewUtilsKt.findLazyView((View)this, R.id.tv_close);
      this.storiesListField = ViewUtilsKt.findLazyView((View)this, R.id.rv_stories);
      this.postsListField = ViewUtilsKt.findLazyView((View)this, R.id.rv_posts);
      this.feedsListField = ViewUtilsKt.findLazyView((View)this, R.id.rv_feeds);
      this.noTemplatesField = ViewUtilsKt.findLazyView((View)this, R.id.tv_no_templates);
      this.storiesAdapter$delegate = LazyKt.lazy((Function0)(new FullCollectionView.StoriesAdapterProvider(context)));
      this.postsAdapter$delegate = LazyKt.lazy((Function0)(new FullCollectionView.PostsAdapterProvider(context)));
      this.feedsAdapter$delegate = LazyKt.lazy((Function0)(new FullCollectionView.FeedsAdapterProvider(context)));
      this.storyDelegate = (ReadWriteProperty)(new FullCollectionView.StoryObserver((Object)null, (Object)null, this));
      this.postDelegate = (ReadWriteProperty)(new FullCollectionView.PostObserver((Object)null, (Object)null, this));
      this.feedDelegate = (ReadWriteProperty)(new FullCollectionView.FeedObserver((Object)null, (Object)null, this));
      this.onCloseClickedAction = (Function0)(FullCollectionView.EmptyCallback.INSTANCE);
      // Inflation has to come before every getter below, because the lazy lookups need the
      // inflated children to exist.
      View.inflate(context, R.layout.view_full_collection, this);
      // The action is read at click time, not captured here, so a later setOnCloseClicked takes
      // effect without re-registering the listener.
      this.getCloseButton().setOnClickListener(v -> this.getOnCloseClicked().invoke());
      RecyclerView storiesList = this.getStoriesList();
      storiesList.setAdapter(this.getStoriesAdapter());
      // All three grids use two columns, and each decoration is given the same count of 2.
      storiesList.addItemDecoration(new CollectionItemDecoration(context, 2));
      storiesList.setLayoutManager(new GridLayoutManager(context, 2));
      RecyclerView postsList = this.getPostsList();
      postsList.setAdapter(this.getPostsAdapter());
      postsList.addItemDecoration(new CollectionItemDecoration(context, 2));
      postsList.setLayoutManager(new GridLayoutManager(context, 2));
      RecyclerView feedsList = this.getFeedsList();
      feedsList.setAdapter(this.getFeedsAdapter());
      feedsList.addItemDecoration(new CollectionItemDecoration(context, 2));
      feedsList.setLayoutManager(new GridLayoutManager(context, 2));
      TabLayout tabLayout = this.getTabLayout();
      // Tabs are added as stories, posts, feeds, so positions 0, 1 and 2 line up with
      // onTabSelected and indexOf.
      tabLayout.removeAllTabs();
      TabLayout.Tab storiesTab = this.getTabLayout().newTab();
      storiesTab.setText(R.string.stories);
      tabLayout.addTab(storiesTab);
      TabLayout.Tab postsTab = this.getTabLayout().newTab();
      postsTab.setText(R.string.posts);
      tabLayout.addTab(postsTab);
      TabLayout.Tab feedsTab = this.getTabLayout().newTab();
      feedsTab.setText(R.string.feeds);
      tabLayout.addTab(feedsTab);
      tabLayout.setTabRippleColor(null);
      CollectionTabListener tabListener = new CollectionTabListener(this);
      tabLayout.addOnTabSelectedListener(tabListener);

      // Position 0, stories, is selected last, after the listener is attached, to set the starting
      // tab.
      this.getTabLayout().selectTab(this.getTabLayout().getTabAt(0), true);
   }

   /**
    * Bit 2 of mask replaces attrs with null, and bit 4 replaces defStyleAttr with 0. The
    * one-argument constructor passes 6, so both defaults apply; the two-argument one passes 4 and
    * keeps its attrs.
    */
   public FullCollectionView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public FullCollectionView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public FullCollectionView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   /**
    * Static accessors that let the observer classes reach the private lazy adapters.
    */
   public static final TemplatePreviewAdapter feedsAdapterOf(FullCollectionView view) {
      return view.getFeedsAdapter();
   }

   public static final TemplatePreviewAdapter postsAdapterOf(FullCollectionView view) {
      return view.getPostsAdapter();
   }

   public static final TemplatePreviewAdapter storiesAdapterOf(FullCollectionView view) {
      return view.getStoriesAdapter();
   }

   private final RecyclerView getStoriesList() {
      return (RecyclerView)this.storiesListField.getValue();
   }

   private final RecyclerView getPostsList() {
      return (RecyclerView)this.postsListField.getValue();
   }

   private final RecyclerView getFeedsList() {
      return (RecyclerView)this.feedsListField.getValue();
   }

   private final TemplatePreviewAdapter getFeedsAdapter() {
      return (TemplatePreviewAdapter)this.feedsAdapter$delegate.getValue();
   }

   private final TemplatePreviewAdapter getPostsAdapter() {
      return (TemplatePreviewAdapter)this.postsAdapter$delegate.getValue();
   }

   private final TemplatePreviewAdapter getStoriesAdapter() {
      return (TemplatePreviewAdapter)this.storiesAdapter$delegate.getValue();
   }

   private final TabLayout getTabLayout() {
      return (TabLayout)this.tabLayoutField.getValue();
   }

   private final TextView getCollectionName() {
      return (TextView)this.collectionNameField.getValue();
   }

   private final TextView getCloseButton() {
      return (TextView)this.closeButtonField.getValue();
   }

   private final TextView getNoTemplates() {
      return (TextView)this.noTemplatesField.getValue();
   }

   /**
    * Reads go through storyDelegate with the property in slot 10. Writes end in
    * StoryObserver.afterChange, which updates the adapter, title and label.
    */
   public final Collection2 getStory() {
      return (Collection2)this.storyDelegate.getValue((Object)this, $$delegatedProperties[10]);
   }

   public final void setStory(Collection2 story) {
      this.storyDelegate.setValue(this, $$delegatedProperties[10], story);
   }

   public final Collection2 getPost() {
      return (Collection2)this.postDelegate.getValue((Object)this, $$delegatedProperties[11]);
   }

   public final void setPost(Collection2 post) {
      this.postDelegate.setValue(this, $$delegatedProperties[11], post);
   }

   public final Collection2 getFeed() {
      return (Collection2)this.feedDelegate.getValue((Object)this, $$delegatedProperties[12]);
   }

   public final void setFeed(Collection2 feed) {
      this.feedDelegate.setValue(this, $$delegatedProperties[12], feed);
   }

   public final Function0<Unit> getOnCloseClicked() {
      return this.onCloseClickedAction;
   }

   public final void setOnCloseClicked(Function0<Unit> onCloseClicked) {
      this.onCloseClickedAction = onCloseClicked;
   }

   /**
    * A null or unrelated view gives -1, which switchTo reads as "no grid shown yet". For example,
    * currentView is null before the first tab selection.
    */
   public final int indexOf(View view) {
      return Intrinsics.areEqual(view, this.getStoriesList()) ? 0 : (Intrinsics.areEqual(view, this.getPostsList()) ? 1 : (Intrinsics.areEqual(view, this.getFeedsList()) ? 2 : -1));
   }

   /**
    * Position 0 picks stories, 1 picks posts, and every other value, 2 included, picks feeds. The
    * label is hidden first so it does not cover the incoming grid during the slide;
    * updateEmptyState decides again after the animation.
    */
   public static final void onTabSelected(FullCollectionView view, int position) {
      view.getNoTemplates().setVisibility(View.GONE);
      view.switchTo(position != 0 ? (position != 1 ? view.getFeedsList() : view.getPostsList()) : view.getStoriesList());
   }

   public final void switchTo(View view) {
      // Example: going from stories to feeds gives indices 0 and 2, so the old grid exits to the
      // left and feeds enters from the right. Going from feeds to posts gives 2 and 1, which takes
      // the reverse pair, and so does an equal index.
      int currentIndex = this.indexOf(this.currentView);
      int newIndex = this.indexOf(view);
      Integer none = -1;
      Pair<Integer, Integer> animations;
      // Slide in from the side of the newly selected tab; no animation on the first switch.
      if (currentIndex == -1) {
         animations = new Pair<>(none, none);
      } else if (currentIndex < newIndex) {
         animations = new Pair<>(R.anim.exit_to_left, R.anim.enter_from_right);
      } else {
         animations = new Pair<>(R.anim.exit_to_right, R.anim.enter_from_left);
      }

      int exitAnimation = ((Number)animations.getFirst()).intValue();
      int enterAnimation = ((Number)animations.getSecond()).intValue();
      View previousView = this.currentView;
      if (previousView != null) {
         // The exit animation is started with no end action, and the old grid is hidden in the
         // same step.
         ViewUtilsKt.startAnimationWithDefaults(previousView, exitAnimation, (Function0)null, 2);
         previousView.setVisibility(View.GONE);
      }

      this.currentView = null;
      this.currentView = view;
      // The new grid is made visible before its enter animation starts, so the slide can be seen.
      view.setVisibility(View.VISIBLE);

      final class EmptyStateRefresher extends Lambda<Unit> implements Function0<Unit> {
         public EmptyStateRefresher() {
            super(0);
         }

         @Override
         public Unit invoke() {
            FullCollectionView.updateEmptyState(FullCollectionView.this);
            return Unit.INSTANCE;
         }
      }
      // This is passed as the end action, so the empty-state label is recomputed only after the
      // new grid has finished entering.
      ViewUtilsKt.startAnimationWithEnd(view, enterAnimation, new EmptyStateRefresher());
   }

   /**
    * A missing collection, or a null preview list, counts as empty. So does a currentView that is
    * none of the three grids, which uses the generic collection title. Setting story calls this
    * method; setting post or feed does not, so for those the label is only recomputed after a switch.
    */
   public static final void updateEmptyState(FullCollectionView view) {
      View shownView = view.currentView;
      boolean isEmpty;
      if (Intrinsics.areEqual(shownView, view.getStoriesList())) {
         Collection2 story = view.getStory();
         List<TemplatePreview2> previews;
         int size;
         // Example: a story with three previews gives size 3 and hides the label. A story whose
         // preview list is null gives 0 and shows it.
         if (story != null && (previews = story.previews) != null) {
            size = previews.size();
         } else {
            size = 0;
         }

         isEmpty = size == 0;
      } else if (Intrinsics.areEqual(shownView, view.getPostsList())) {
         Collection2 post = view.getPost();
         List<TemplatePreview2> previews;
         int size;
         if (post != null && (previews = post.previews) != null) {
            size = previews.size();
         } else {
            size = 0;
         }

         isEmpty = size == 0;
      } else if (!Intrinsics.areEqual(shownView, view.getFeedsList())) {
         isEmpty = true;
      } else {
         Collection2 feed = view.getFeed();
         List<TemplatePreview2> previews;
         int size;
         if (feed != null && (previews = feed.previews) != null) {
            size = previews.size();
         } else {
            size = 0;
         }

         isEmpty = size == 0;
      }

      // The shown grid's title string becomes the format argument of collection_coming_soon, so
      // the label reads differently per tab.
      if (isEmpty) {
         View currentView = view.currentView;
         int titleRes;
         if (Intrinsics.areEqual(currentView, view.getStoriesList())) {
            titleRes = R.string.stories;
         } else if (Intrinsics.areEqual(currentView, view.getPostsList())) {
            titleRes = R.string.posts;
         } else if (Intrinsics.areEqual(currentView, view.getFeedsList())) {
            titleRes = R.string.feeds;
         } else {
            titleRes = R.string.collection;
         }

         String title = view.getResources().getString(titleRes);
         TextView noTemplates = view.getNoTemplates();
         noTemplates.setVisibility(View.VISIBLE);
         noTemplates.setText((CharSequence)noTemplates.getResources().getString(R.string.collection_coming_soon, title));
      } else {
         view.getNoTemplates().setVisibility(View.GONE);
      }

   }

   /**
    * Only the story collection supplies the header text. The default locale's language code, such
    * as "en", selects the name through getThumbnailForLanguage. A null story, or a null result,
    * leaves the current title text unchanged.
    */
   public static final void updateCollectionName(FullCollectionView view) {
      Collection2 story = view.getStory();
      String name;
      if (story == null) {
         name = null;
      } else {
         String language = Locale.getDefault().getLanguage();
         name = story.getThumbnailForLanguage(language);
      }

      if (name != null) {
         view.getCollectionName().setText((CharSequence)name);
      }
   }

   static {
      // The array is sized 13 so that index 12, the highest slot used, fits.
      KProperty[] properties = new KProperty[13];
      properties[10] = (KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(FullCollectionView.class), "story", "getStory()Lcom/quadatro/app/domain/model/Collection;"));
      properties[11] = (KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(FullCollectionView.class), "post", "getPost()Lcom/quadatro/app/domain/model/Collection;"));
      properties[12] = (KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(FullCollectionView.class), "feed", "getFeed()Lcom/quadatro/app/domain/model/Collection;"));
      $$delegatedProperties = properties;
      new FullCollectionView.Companion((DefaultConstructorMarker)null);
   }

   /**
    * afterChange runs once the new value is stored, so getFeed already returns it. A null feed or
    * null preview list leaves the feeds adapter showing its previous list, and the empty-state
    * label is not refreshed here.
    */
   public static final class FeedObserver extends ObservableProperty {
      public final Object $bag;
      public final FullCollectionView this$0;

      public FeedObserver(Object bag, Object initialValue, FullCollectionView view) {
         super(initialValue);
         this.$bag = bag;
         this.this$0 = view;
      }

      @Override
      public void afterChange(KProperty property, Object oldValue, Object newValue) {
         Collection2 feed = (Collection2)newValue;
         List<TemplatePreview2> previews;
         if (feed == null) {
            previews = null;
         } else {
            previews = feed.previews;
         }

         if (previews != null) {
            FullCollectionView.feedsAdapterOf(this.this$0).submitList(previews, (Runnable)null);
         }
      }
   }

   /**
    * Same flow as FeedObserver but for the posts adapter. The label is not refreshed, so a new
    * post collection updates it only on the next switch.
    */
   public static final class PostObserver extends ObservableProperty {
      public final Object $bag;
      public final FullCollectionView this$0;

      public PostObserver(Object bag, Object initialValue, FullCollectionView view) {
         super(initialValue);
         this.$bag = bag;
         this.this$0 = view;
      }

      @Override
      public void afterChange(KProperty property, Object oldValue, Object newValue) {
         Collection2 post = (Collection2)newValue;
         List<TemplatePreview2> previews;
         if (post == null) {
            previews = null;
         } else {
            previews = post.previews;
         }

         if (previews != null) {
            FullCollectionView.postsAdapterOf(this.this$0).submitList(previews, (Runnable)null);
         }
      }
   }

   /**
    * Unlike the other two observers, this one also refreshes the header name and then the
    * empty-state label. updateEmptyState recomputes the label for whichever grid is currently
    * shown, reading the story that has just been stored.
    */
   public static final class StoryObserver extends ObservableProperty {
      public final Object $bag;
      public final FullCollectionView this$0;

      public StoryObserver(Object bag, Object initialValue, FullCollectionView view) {
         super(initialValue);
         this.$bag = bag;
         this.this$0 = view;
      }

      @Override
      public void afterChange(KProperty property, Object oldValue, Object newValue) {
         Collection2 story = (Collection2)newValue;
         FullCollectionView.updateCollectionName(this.this$0);
         List<TemplatePreview2> previews;
         if (story == null) {
            previews = null;
         } else {
            previews = story.previews;
         }

         if (previews != null) {
            FullCollectionView.storiesAdapterOf(this.this$0).submitList(previews, (Runnable)null);
         }
         FullCollectionView.updateEmptyState(this.this$0);
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * The default close action; invoking it only returns Unit.
    */
   public static final class EmptyCallback extends Lambda<Unit> implements Function0<Unit> {
      public static final FullCollectionView.EmptyCallback INSTANCE = new FullCollectionView.EmptyCallback();

      public EmptyCallback() {
         super(0);
      }

      @Override
      public Unit invoke() {
         return Unit.INSTANCE;
      }
   }

   /**
    * Builds the feeds adapter on first access, using the same sizing steps as the story and post
    * providers but with the FEED canvas format.
    */
   public static final class FeedsAdapterProvider extends Lambda<TemplatePreviewAdapter> implements Function0<TemplatePreviewAdapter> {
      public final Context $context;

      public FeedsAdapterProvider(Context context) {
         super(0);
         this.$context = context;
      }

      @Override
      public TemplatePreviewAdapter invoke() {
         Context context = this.$context;
         CollectionType collectionType = CollectionType.FEED;
         int cardMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
         // A card fills half the screen width minus the first-column margin and one card margin.
         // Example: 1080 px width, 16 px first margin and 8 px card margin give 540 − 16 − 8 =
         // 516.
         int cardWidth = ContextUtils.getScreenWidth(context) / 2
               - context.getResources().getDimensionPixelSize(R.dimen.collections_list_first_margin)
               - context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
         // Preview height follows the canvas aspect ratio of the collection type.
         Dimensions size = CanvasFormat.Companion.fromCollectionType(collectionType).aspectRatio;
         // Example: for a ratio with height 5 and width 4, a 516 px card gives 516·5/4 = 645 (cast
         // to int), plus twice the 8 px margin, so 661.
         int previewHeight = cardMargin * 2 + (int)(cardWidth * size.height / size.width);
         return new TemplatePreviewAdapter(context, collectionType, previewHeight);
      }
   }

   /**
    * Builds the posts adapter on first access, with the card height taken from the POST canvas
    * format's aspect ratio.
    */
   public static final class PostsAdapterProvider extends Lambda<TemplatePreviewAdapter> implements Function0<TemplatePreviewAdapter> {
      public final Context $context;

      public PostsAdapterProvider(Context context) {
         super(0);
         this.$context = context;
      }

      @Override
      public TemplatePreviewAdapter invoke() {
         Context context = this.$context;
         CollectionType collectionType = CollectionType.POST;
         int cardMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
         int cardWidth = ContextUtils.getScreenWidth(context) / 2
               - context.getResources().getDimensionPixelSize(R.dimen.collections_list_first_margin)
               - context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
         // Preview height follows the canvas aspect ratio of the collection type.
         Dimensions size = CanvasFormat.Companion.fromCollectionType(collectionType).aspectRatio;
         // The two card margins are added on top of the ratio-scaled height, so the adapter gets
         // the full card height, not just the preview area.
         int previewHeight = cardMargin * 2 + (int)(cardWidth * size.height / size.width);
         return new TemplatePreviewAdapter(context, collectionType, previewHeight);
      }
   }

   /**
    * Builds the stories adapter on first access, using the STORY canvas format's aspect ratio for
    * card height.
    */
   public static final class StoriesAdapterProvider extends Lambda<TemplatePreviewAdapter> implements Function0<TemplatePreviewAdapter> {
      public final Context $context;

      public StoriesAdapterProvider(Context context) {
         super(0);
         this.$context = context;
      }

      @Override
      public TemplatePreviewAdapter invoke() {
         Context context = this.$context;
         CollectionType collectionType = CollectionType.STORY;
         int cardMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
         int cardWidth = ContextUtils.getScreenWidth(context) / 2
               - context.getResources().getDimensionPixelSize(R.dimen.collections_list_first_margin)
               - context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
         // Preview height follows the canvas aspect ratio of the collection type.
         Dimensions size = CanvasFormat.Companion.fromCollectionType(collectionType).aspectRatio;
         // The cast truncates any fractional pixel before the margins are added.
         int previewHeight = cardMargin * 2 + (int)(cardWidth * size.height / size.width);
         return new TemplatePreviewAdapter(context, collectionType, previewHeight);
      }
   }
}
