/*
 * One listener class serves all the buttons of the subscription screen, and the action code given
 * to the constructor picks the behaviour. The actions are closing, opening the terms or privacy
 * text, showing the restore dialog, buying or upgrading the selected plan, finishing with a
 * result, or selecting a plan. Each branch works on the SubscriptionActivity it holds, and the
 * purchase branch hands the work to that activity's view model. Any throwable from a branch is
 * rethrown unchanged.
 */
package app.subscription;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.clicks.RestoreProductsDialog;
import kotlinx.coroutines.flow.FlowKt;

import com.android.billingclient.api.SkuDetails;
import product.Product2;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionScreenState;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel;

public final class SubscriptionClickListener implements View.OnClickListener {
    /**
     * Action codes: 0 closes, 1 opens terms, 2 opens privacy, 3 restores, 4 purchases, 5 finishes
     * with result -1, and 6 or any other value selects the clicked plan.
     */
    public final int action;
    public final SubscriptionActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            Intent createIntent;
            switch (this.action) {
                case 0:
                    SubscriptionActivity subscriptionActivity = this.activity;
                    SubscriptionActivity.IntentFactory intentFactory = SubscriptionActivity.Companion;
                    subscriptionActivity.finish();
                    return;
                case 1:
                    Activity activity2 = this.activity;
                    SubscriptionActivity.IntentFactory intentFactory2 = SubscriptionActivity.Companion;
                    HtmlTextActivity.Companion companion = HtmlTextActivity.Companion;
                    String str2 = "terms";
                    // createIntent gets the activity and a key string, "terms" here and "privacy"
                    // in case 2.
                    createIntent = companion.createIntent(activity2, str2);
                    activity2.startActivity(createIntent);
                    return;
                case 2:
                    Activity activity3 = this.activity;
                    SubscriptionActivity.IntentFactory intentFactory3 = SubscriptionActivity.Companion;
                    HtmlTextActivity.Companion companion2 = HtmlTextActivity.Companion;
                    String str3 = "privacy";
                    createIntent = companion2.createIntent(activity3, str3);
                    activity3.startActivity(createIntent);
                    return;
                case 3:
                    SubscriptionActivity subscriptionActivity2 = this.activity;
                    SubscriptionActivity.IntentFactory intentFactory4 = SubscriptionActivity.Companion;
                    // The listener is registered before the dialog is shown, so a result sent
                    // under "result.products_restored" reaches RestoreProductsResultListener.
                    // Passing the activity as lifecycle owner removes the listener when the
                    // activity is destroyed.
                    subscriptionActivity2.getSupportFragmentManager().setFragmentResultListener("result.products_restored", subscriptionActivity2, new RestoreProductsResultListener(subscriptionActivity2));
                    new RestoreProductsDialog().show(subscriptionActivity2.getSupportFragmentManager(), "RestoreProducts");
                    return;
                case 4:
                    SubscriptionActivity subscriptionActivity3 = this.activity;
                    SubscriptionActivity.IntentFactory intentFactory5 = SubscriptionActivity.Companion;
                    SubscriptionViewModel viewModel = subscriptionActivity3.getViewModel();
                    // An existing subscription gets upgraded, otherwise a new purchase starts
                    boolean z = viewModel.subscriptions.getValue() instanceof SubscriptionScreenState.Subscribed;
                    String str = null;
                    if (z) {
                        Product2 selectedProduct = viewModel.selectedProduct;
                        String sku;
                        if (selectedProduct == null) {
                            sku = null;
                        } else {
                            sku = selectedProduct.sku;
                        }
                        // With no selected product or no SKU, nothing happens, so a click before a
                        // plan is chosen is ignored.
                        if (sku != null) {
                            // The upgrade runs through viewModel.launch, keyed by the selected
                            // SKU.
                            viewModel.launch(new SubscriptionUpgrader(viewModel, subscriptionActivity3, sku, null));
                        }
                    } else {
                        Product2 selectedProduct2 = viewModel.selectedProduct;
                        if (selectedProduct2 != null) {
                            // originalJson is the raw product JSON that SkuDetails is built from;
                            // a null value skips the purchase.
                            str = selectedProduct2.originalJson;
                        }
                        if (str != null) {
                            // launchIn collects the purchase flow in viewModelScope, so collection
                            // stops when the view model is cleared. Each event is passed to
                            // PurchaseEventsCollector, which is built with
                            // viewModel.purchaseEvents.
                            FlowKt.launchIn(FlowKt.onEach(viewModel.billingManager.startPurchaseFlow(subscriptionActivity3, new SkuDetails(str)), new PurchaseEventsCollector(viewModel.purchaseEvents)), ViewModelKt.getViewModelScope(viewModel));
                        }
                    }
                    return;
                case 5:
                    SubscriptionActivity subscriptionActivity4 = this.activity;
                    SubscriptionActivity.IntentFactory intentFactory6 = SubscriptionActivity.Companion;
                    // -1 is Activity.RESULT_OK, which the caller receives once this activity
                    // finishes.
                    subscriptionActivity4.setResult(-1);
                    subscriptionActivity4.finish();
                    return;
                case 6:
                    SubscriptionActivity subscriptionActivity5 = this.activity;
                    SubscriptionActivity.IntentFactory intentFactory7 = SubscriptionActivity.Companion;
                    subscriptionActivity5.selectPlan(view);
                    return;
                // Case 6 and the default run the same call, so any unknown code also selects a
                // plan.
                default:
                    SubscriptionActivity subscriptionActivity6 = this.activity;
                    SubscriptionActivity.IntentFactory intentFactory8 = SubscriptionActivity.Companion;
                    subscriptionActivity6.selectPlan(view);
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions pass out of onClick, which cannot declare them,
            // without wrapping them.
            throw rethrow(thrown);
        }
    }

    public SubscriptionClickListener(SubscriptionActivity subscriptionActivity, int i) {
        this.action = i;
        this.activity = subscriptionActivity;
    }

    // Rethrows checked exceptions (such as the one SkuDetails may throw) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable object is
        // thrown.
        throw (T) thrown;
    }
}
