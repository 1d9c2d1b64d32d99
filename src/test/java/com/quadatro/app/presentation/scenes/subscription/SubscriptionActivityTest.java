package com.quadatro.app.presentation.scenes.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.billing.BillingTestRig;
import app.billing.usecase.ProductDataSource;
import app.billing.usecase.RestoreProductsUseCase;
import app.clicks.RestoreProductsDialog;
import app.subscription.SubscriptionPlanView;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.dialogs.RestoreProductsViewModel;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;
import com.quadatro.app.presentation.subscription.SubscriptionManager;
import java.time.Duration;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import product.Product2;

/**
 * The paywall over the app's billing service (unpaid). The test does what the component's
 * injection would: it hands the activity its SubscriptionManager and view model.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    private final BillingTestRig rig = new BillingTestRig();

    private SubscriptionActivity open() throws InterruptedException {
        rig.awaitPlans(2);
        ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class);
        SubscriptionActivity activity = controller.get();
        activity.injected = true;
        activity.setSubscriptionManager(new SubscriptionManager(activity, Dispatchers.getIO(), rig.productRepository));
        new ViewModelProvider(activity.getViewModelStore(), factory(
                new SubscriptionViewModel(new ProductDataSource(rig.productRepository, Dispatchers.getIO()), rig.billing)))
                .get(SubscriptionViewModel.class);
        controller.setup();
        until(() -> ((LinearLayout) activity.findViewById(R.id.ll_subscription_plans)).getChildCount() > 0);
        return activity;
    }

    private static ViewModelProvider.Factory factory(ViewModel viewModel) {
        return new ViewModelProvider.Factory() {
            @NonNull @Override @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) { return (T) viewModel; }
        };
    }

    /** Runs the main looper in 10 ms steps until the condition holds, for at most about 5 s. */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static SubscriptionPlanView plan(SubscriptionActivity activity, int index) {
        return (SubscriptionPlanView) ((LinearLayout) activity.findViewById(R.id.ll_subscription_plans)).getChildAt(index);
    }

    @Test
    public void plansComeFromTheBillingProductsWithTheFirstPreselected() throws InterruptedException {
        SubscriptionActivity activity = open();
        List<Product2> products = rig.products();
        assertEquals(products.size(), ((LinearLayout) activity.findViewById(R.id.ll_subscription_plans)).getChildCount());
        assertEquals(products.get(0), plan(activity, 0).getSubscriptionProduct());
        assertTrue(plan(activity, 0).isSelected());
        assertSame(plan(activity, 0).getSubscriptionProduct(), activity.getViewModel().selectedProduct);

        plan(activity, 1).performClick();
        assertTrue(plan(activity, 1).isSelected());
        assertFalse(plan(activity, 0).isSelected());
        assertEquals(products.get(1), activity.getViewModel().selectedProduct);
    }

    @Test
    public void subscribingUnpaidUnlocksNothing() throws InterruptedException {
        SubscriptionActivity activity = open();
        activity.findViewById(R.id.btn_subscribe).performClick();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.view_subscription_purchased).getVisibility());
        assertNull(activity.subscriptionManager.subscriptionsState.getValue());
        for (Product2 p : rig.products()) assertFalse(p.isPurchased());
        assertEquals(activity.getString(R.string.subscription_subtitle_unsubscribed),
                ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());
    }

    @Test
    public void termsAndPrivacyOpenTheHtmlPage() throws InterruptedException {
        SubscriptionActivity activity = open();
        activity.findViewById(R.id.tv_terms).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlTextActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("terms", terms.getStringExtra("argument.config_id"));
        activity.findViewById(R.id.tv_data_privacy).performClick();
        assertEquals("privacy", shadowOf(activity).getNextStartedActivity().getStringExtra("argument.config_id"));
    }

    @Test
    public void backCloses() throws InterruptedException {
        SubscriptionActivity activity = open();
        activity.findViewById(R.id.iv_back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test

    public void restoreShowsTheDialogWhichConfirmsAndCloses() throws InterruptedException {
        SubscriptionActivity activity = open();
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentPreAttached(@NonNull FragmentManager m, @NonNull Fragment f, @NonNull Context c) {
                RestoreProductsDialog dialog = (RestoreProductsDialog) f;
                dialog.injected = true;
                new ViewModelProvider(dialog.getViewModelStore(), factory(new RestoreProductsViewModel(
                        new RestoreProductsUseCase(rig.billing, Dispatchers.getMain())))).get(RestoreProductsViewModel.class);
            }
        }, false);
        activity.findViewById(R.id.tv_already_subscriber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RestoreProductsDialog dialog = (RestoreProductsDialog) fm.findFragmentByTag("RestoreProducts");
        TextView message = dialog.requireView().findViewById(R.id.tv_message);
        String restored = activity.getString(R.string.products_restored);
        until(() -> restored.contentEquals(message.getText()));
        assertEquals(restored, message.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        settle();
        assertNull(fm.findFragmentByTag("RestoreProducts"));
        assertNull(activity.subscriptionManager.subscriptionsState.getValue());
    }

    @Test
    public void aPurchaseRecordedByTheTestIsPublishedAndOpensTheGates() throws InterruptedException {
        SubscriptionActivity activity = open();
        app.billing.usecase.CheckActiveSubscriptionUseCase gate =
                new app.billing.usecase.CheckActiveSubscriptionUseCase(Dispatchers.getUnconfined(), rig.productRepository);
        assertFalse(active(gate));
        assertNull(activity.subscriptionManager.subscriptionsState.getValue());

        rig.recordPurchase(rig.products().get(1));
        Product2 bought = rig.products().get(1);
        until(() -> activity.findViewById(R.id.tv_subtitle) != null && activity.getString(R.string.subscription_subtitle_subscribed)
                .contentEquals(((TextView) activity.findViewById(R.id.tv_subtitle)).getText()));
        assertEquals(bought, activity.subscriptionManager.subscriptionsState.getValue());
        assertTrue(active(gate));
        assertEquals(activity.getString(R.string.subscription_subtitle_subscribed),
                ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());
    }

    private static boolean active(app.billing.usecase.CheckActiveSubscriptionUseCase gate) throws InterruptedException {
        return (Boolean) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> gate.execute(c));
    }
}
