/*
 * Screen section that switches between a ProfileView summary and an AllCollectionsView full list.
 * The constructor inflates the layout and, through function objects, wires the profile's see-all
 * and collection callbacks and the collections view's collection and close callbacks to static
 * methods here. See-all runs onSeeAllClicked, cross-fades to the full list and sets its collection
 * type; close runs onCloseClicked and cross-fades back. The bind methods push each list to both
 * child views, and a collection tap opens the editor activity.
 */
package app.templates;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.home.space.AllCollectionsView;
import com.quadatro.app.presentation.scenes.home.space.ProfileView;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.model.Collection2;

import app.ui.media.ViewUtilsKt;

public final class MySpaceView extends HiltFrameLayout {

    /**
     * Lazy delegates; the child views are first read in the constructor, after the layout has been
     * inflated.
     */
    public final Lazy profileView$delegate = ViewUtilsKt.findLazyView(this, R.id.pv_profile);
    public final Lazy allCollectionsView$delegate = ViewUtilsKt.findLazyView(this, R.id.acv_collections);
    /**
     * Taken from the platform's long animation setting and used as the fade-in duration.
     */
    public final long animDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
    /**
     * Start as no-op callbacks so the show and close methods can always invoke them; the setters
     * reject null.
     */
    public Function0<Unit> onSeeAllClicked = DefaultOnSeeAllClicked.INSTANCE;
    public Function0<Unit> onCloseClicked = DefaultOnCloseClicked.INSTANCE;

    static {
        new Companion(null);
    }

    public MySpaceView(Context context, AttributeSet attrs, int defStyle) {
        // Mode 0 makes HiltFrameLayout inject this view as a MySpaceView before this class's
        // fields are initialised.
        super(context, attrs, defStyle, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated before any getter runs, since the calls below read the child views through the
        // lazy delegates.
        View.inflate(context, R.layout.view_my_space, this);
        this.getProfileView().setOnSeeAllStoriesClicked(new ShowStoriesFunction(this));
        this.getProfileView().setOnSeeAllPostsClicked(new ShowPostsFunction(this));
        this.getProfileView().setOnSeeAllFeedsClicked(new ShowFeedsFunction(this));
        this.getProfileView().setOnCollectionClicked(new ProfileCollectionClickFunction(this));
        this.getAllCollectionsView().setOnCollectionClicked(new CollectionClickFunction(this));
        this.getAllCollectionsView().setOnCloseClicked(new CloseAllCollectionsFunction(this));
    }

    public MySpaceView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyle 0.
        this(context, null, 0, 6, null);
    }

    public MySpaceView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and only defaults defStyle to 0.
        this(context, attrs, 0, 4, null);
    }

    public MySpaceView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 swaps attrs for null and bit 4 swaps defStyle for 0; with no bit set the arguments
        // pass through unchanged.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public static final void closeAllCollectionView(MySpaceView mySpaceView) {
        // The callback runs before the views swap; the full list is hidden at once while the
        // profile fades in.
        mySpaceView.onCloseClicked.invoke();
        mySpaceView.crossFade(mySpaceView.getProfileView(), mySpaceView.getAllCollectionsView());
    }

    public static final void onCollectionClicked(MySpaceView mySpaceView, Collection2 collection) {
        Context context = mySpaceView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The target activity is named by string, and the collection type travels as its enum
        // ordinal, so reordering CollectionType changes the number the editor receives.
        Intent intent = new Intent().setClassName(context, "com.quadatro.app.presentation.scenes.editor.EditorActivity").putExtra("argument.collection_id", collection.id).putExtra("argument.collection_type", collection.collectionType.ordinal());
        Context context1 = mySpaceView.getContext();
        context1.startActivity(intent, null);
    }

    public static final void showFeeds(MySpaceView mySpaceView) {
        mySpaceView.onSeeAllClicked.invoke();
        // The type is set after the list view is made visible; showPosts and showStories follow
        // the same order with their own type.
        mySpaceView.crossFade(mySpaceView.getAllCollectionsView(), mySpaceView.getProfileView());
        mySpaceView.getAllCollectionsView().setCollectionsType(CollectionType.FEED);
    }

    public static final void showPosts(MySpaceView mySpaceView) {
        mySpaceView.onSeeAllClicked.invoke();
        mySpaceView.crossFade(mySpaceView.getAllCollectionsView(), mySpaceView.getProfileView());
        mySpaceView.getAllCollectionsView().setCollectionsType(CollectionType.POST);
    }

    public static final void showStories(MySpaceView mySpaceView) {
        mySpaceView.onSeeAllClicked.invoke();
        mySpaceView.crossFade(mySpaceView.getAllCollectionsView(), mySpaceView.getProfileView());
        mySpaceView.getAllCollectionsView().setCollectionsType(CollectionType.STORY);
    }

    private final AllCollectionsView getAllCollectionsView() {
        return (AllCollectionsView) this.allCollectionsView$delegate.getValue();
    }

    private final ProfileView getProfileView() {
        return (ProfileView) this.profileView$delegate.getValue();
    }

    public final Function0<Unit> getOnCloseClicked() {
        return this.onCloseClicked;
    }

    public final Function0<Unit> getOnSeeAllClicked() {
        return this.onSeeAllClicked;
    }

    public final void crossFade(View fadingIn, View fadingOut) {
        // Starting at alpha 0 before making the view visible keeps it from showing at full opacity
        // for a frame; setListener(null) drops any listener an earlier animation left on this
        // view's animator.
        fadingIn.setAlpha(0.0F);
        fadingIn.setVisibility(View.VISIBLE);
        fadingIn.animate().alpha(1.0F).setDuration(this.animDuration).setListener(null);
        // The outgoing view is hidden at once rather than faded.
        fadingOut.setVisibility(View.GONE);
    }

    public final void bindFeeds(List<Collection2> feeds) {
        Intrinsics.checkNotNullParameter(feeds, "feeds");
        this.getProfileView().showFeeds(feeds);
        // Each bind gives the same list to both child views and only then calls submitAdapters, so
        // the full list matches the profile summary.
        this.getAllCollectionsView().setFeeds(feeds);
        this.getAllCollectionsView().submitAdapters();
    }

    public final void bindPosts(List<Collection2> posts) {
        Intrinsics.checkNotNullParameter(posts, "posts");
        this.getProfileView().showPosts(posts);
        this.getAllCollectionsView().setPosts(posts);
        this.getAllCollectionsView().submitAdapters();
    }

    public final void bindStories(List<Collection2> stories) {
        Intrinsics.checkNotNullParameter(stories, "stories");
        this.getProfileView().showStories(stories);
        this.getAllCollectionsView().setStories(stories);
        this.getAllCollectionsView().submitAdapters();
    }

    public final void hideProfileLoading() {
        this.getProfileView().scrollPostsToTop();
    }

    public final void resetProfile() {
        this.getProfileView().reset();
    }

    public final void showProfileEmpty() {
        this.getProfileView().scrollStoriesToTop();
    }

    public final void showProfileLoading() {
        this.getProfileView().scrollFeedsToTop();
    }

    public final void setProfileFeedsVisible(boolean visible) {
        this.getProfileView().setFeedsVisible(visible);
    }

    public final void setProfilePostsVisible(boolean visible) {
        this.getProfileView().setPostsVisible(visible);
    }

    public final void setOnCloseClicked(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onCloseClicked = listener;
    }

    public final void setOnSeeAllClicked(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onSeeAllClicked = listener;
    }

    public final void setProfileStoriesVisible(boolean visible) {
        this.getProfileView().setStoriesVisible(visible);
    }

    public final void setProfileSelection(int index) {
        this.getProfileView().setCreationsCount(index);
    }

    /** Opens the full list of the user's stories. */
    public final void selectStories() {
        showStories(this);
    }

    public final void selectPosts() {
        showPosts(this);
    }

    public final void selectFeeds() {
        showFeeds(this);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
