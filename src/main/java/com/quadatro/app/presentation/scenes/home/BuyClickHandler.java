/*
 * Bound reference to HomeActivity's buy click. Given the clicked product id, it launches the home
 * view model's buy flow with the activity and that id.
 */
package com.quadatro.app.presentation.scenes.home;

import app.home.coroutines.StartBuyFlowSuspendKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.home.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class BuyClickHandler extends FunctionReference implements Function1<String, Unit> {
    public BuyClickHandler(HomeActivity activity) {
        // Arity 1 with the activity as receiver; the name and signature identify onBuyClicked.
        super(1, activity, HomeActivity.class, "onBuyClicked", "onBuyClicked(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Unit invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        HomeActivity activity = (HomeActivity) this.receiver;
        HomeViewModel viewModel = activity.getViewModel();
        // The view model is read from the activity on each click, and the buy flow runs through
        // the view model's launch rather than on the activity itself.
        viewModel.launch(StartBuyFlowSuspendKt.startBuyFlowSuspend(viewModel, activity, p0));
        return Unit.INSTANCE;
    }
}
