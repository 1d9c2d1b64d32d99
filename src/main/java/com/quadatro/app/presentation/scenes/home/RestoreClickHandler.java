/*
 * Handles the restore click. It asks the home view model to restore products and cancels any
 * restore job the activity still holds. It then listens for the "result.products_restored"
 * fragment result and shows a RestoreProductsDialog tagged "RestoreProducts".
 */
package com.quadatro.app.presentation.scenes.home;

import app.home.coroutines.HomeResultListener;
import app.clicks.RestoreProductsDialog;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.FunctionReference;
import kotlinx.coroutines.Job;

public final class RestoreClickHandler extends FunctionReference implements Function0<Unit> {
    public RestoreClickHandler(HomeActivity activity) {
        super(0, activity, HomeActivity.class, "onRestoreClicked", "onRestoreClicked()V", 0);
    }

    @Override
    public final Unit invoke() {
        HomeActivity activity = (HomeActivity) this.receiver;
        activity.getViewModel().restoreProducts();
        Job restoreJob = activity.restoreJob;
        // restoreJob is null when no earlier restore is running, and then nothing is cancelled.
        if (restoreJob != null) {
            restoreJob.cancel((CancellationException) null);
        }
        // The listener is registered before the dialog is shown, so it is in place when the dialog
        // sends its result. Registering again under the same key replaces the previous listener,
        // and tying it to the activity's lifecycle removes it when the activity is destroyed.
        activity.getSupportFragmentManager().setFragmentResultListener("result.products_restored", activity, new HomeResultListener(activity, 0));
        new RestoreProductsDialog().show(activity.getSupportFragmentManager(), "RestoreProducts");
        return Unit.INSTANCE;
    }
}
