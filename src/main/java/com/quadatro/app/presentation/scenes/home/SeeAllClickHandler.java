/*
 * Handles "see all" for one collection id. It launches three separate coroutines on the home view
 * model that fetch that collection from stories, posts and feeds, then sets searchActive to false.
 */
package com.quadatro.app.presentation.scenes.home;

import app.home.coroutines.GetCollectionFromFeedsCoroutineKt;
import app.home.coroutines.GetCollectionFromPostsCoroutineKt;
import app.home.coroutines.GetCollectionFromStoriesCoroutineKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.home.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class SeeAllClickHandler extends FunctionReference implements Function1<String, Unit> {
    public SeeAllClickHandler(HomeActivity activity) {
        super(1, activity, HomeActivity.class, "onSeeAllClicked", "onSeeAllClicked(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Unit invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        HomeActivity activity = (HomeActivity) this.receiver;
        HomeViewModel viewModel = activity.getViewModel();
        // The three launches are not chained, so the stories, posts and feeds requests run
        // independently and may finish in any order.
        viewModel.launch(c -> GetCollectionFromStoriesCoroutineKt.getCollectionFromStories(viewModel, p0, c));
        viewModel.launch(c -> GetCollectionFromPostsCoroutineKt.getCollectionFromPosts(viewModel, p0, c));
        viewModel.launch(c -> GetCollectionFromFeedsCoroutineKt.getCollectionFromFeeds(viewModel, p0, c));
        // This runs right after the launches, not after they complete, so search is switched off
        // before any result arrives.
        activity.getViewModel().searchActive.setValue(false);
        return Unit.INSTANCE;
    }
}
