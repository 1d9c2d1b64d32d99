package com.quadatro.app.presentation.scenes.home;

import app.home.coroutines.GetCollectionFromFeedsCoroutine;
import app.home.coroutines.GetCollectionFromPostsCoroutine;
import app.home.coroutines.GetCollectionFromStoriesCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to HomeActivity.onSeeAllClicked. The string argument must be non-null.
 */
public final class SeeAllClickHandler extends FunctionReference implements Function1<String, Unit> {
    public SeeAllClickHandler(HomeActivity activity) {
        super(1, activity, HomeActivity.class, "onSeeAllClicked", "onSeeAllClicked(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Unit invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        HomeActivity activity = (HomeActivity) this.receiver;
        HomeViewModel viewModel = activity.getViewModel();
        // Starts three separate coroutines for stories, posts and feeds with the same key. They
        // run independently, so they may finish in any order.
        viewModel.launch(new GetCollectionFromStoriesCoroutine(viewModel, p0, null));
        viewModel.launch(new GetCollectionFromPostsCoroutine(viewModel, p0, null));
        viewModel.launch(new GetCollectionFromFeedsCoroutine(viewModel, p0, null));
        // Search is set inactive straight away, before any of the fetches completes.
        activity.getViewModel().searchActive.setValue(false);
        return Unit.INSTANCE;
    }
}
