/*
 * Robolectric tests for the subscription screen over a billing test rig. open() first waits for
 * the rig to offer its plans, then builds the activity and runs the main looper until plan rows
 * appear. Each test then clicks views and checks three things: the view model's selection, the
 * SubscriptionManager's published state and the visible views. until() pumps the looper until a
 * condition holds, while settle() pumps it for a fixed time when no visible change marks the end
 * of the work. A purchase recorded on the rig reaches the screen only through the manager's
 * published state.
 */
package com.quadatro.app.presentation.scenes.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import app.billing.BillingTestRig;
import app.clicks.RestoreProductsDialog;
import app.subscription.SubscriptionPlanView;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import product.Product2;

/**
 * The paywall as the app opens it (the component injects its SubscriptionManager and view model)
 * over the app's billing service, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own rig and
     * its own plans list.
     */
    private final BillingTestRig rig = new BillingTestRig();
    private List<Product2> plans;

    private SubscriptionActivity open() throws InterruptedException {
        // Plans are read from the rig before the activity exists, so the rows can later be
        // compared with these same products.
        plans = rig.awaitPlans(2);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Rows are added asynchronously, so the activity is returned only once at least one row
        // exists.
        until(() -> ((LinearLayout) activity.findViewById(R.id.ll_subscription_plans)).getChildCount() > 0);
        return activity;
    }

    /** Runs the main looper in 10 ms steps until the condition holds, for at most about 5 s. */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The real sleep lets background threads progress while idleFor advances the looper clock.
        // On timeout the loop just returns, and the caller's next assertion is what fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * A fixed ten rounds of 20 ms real sleep and 50 ms of looper time, about 200 ms real and 500
     * ms simulated in total, with no exit condition.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Assumes every child of the plans container is a SubscriptionPlanView; getChildAt gives null
     * for an index past the last row.
     */
    private static SubscriptionPlanView plan(SubscriptionActivity activity, int index) {
        return (SubscriptionPlanView) ((LinearLayout) activity.findViewById(R.id.ll_subscription_plans)).getChildAt(index);
    }

    @Test
    public void plansComeFromTheBillingProductsWithTheFirstPreselected() throws InterruptedException {
        SubscriptionActivity activity = open();
        assertEquals(plans.size(), ((LinearLayout) activity.findViewById(R.id.ll_subscription_plans)).getChildCount());
        assertEquals(plans.get(0), plan(activity, 0).getSubscriptionProduct());
        assertTrue(plan(activity, 0).isSelected());
        // The view model holds the very product object of the first row, not an equal copy.
        assertSame(plan(activity, 0).getSubscriptionProduct(), activity.getViewModel().selectedProduct);

        // Clicking the second row must move the selection so that only that row stays selected.
        plan(activity, 1).performClick();
        assertTrue(plan(activity, 1).isSelected());
        assertFalse(plan(activity, 0).isSelected());
        assertEquals(plans.get(1), activity.getViewModel().selectedProduct);
    }

    @Test
    public void subscribingUnpaidUnlocksNothing() throws InterruptedException {
        SubscriptionActivity activity = open();
        // The rig answers unpaid, and nothing visible changes, so the test settles instead of
        // waiting on a condition.
        activity.findViewById(R.id.btn_subscribe).performClick();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.view_subscription_purchased).getVisibility());
        // The manager publishes null while nothing is purchased.
        assertNull(activity.subscriptionManager.subscriptionsState.getValue());
        for (Product2 p : rig.products()) assertFalse(p.isPurchased());
        assertEquals(activity.getString(R.string.subscription_subtitle_unsubscribed),
                ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());
    }

    @Test
    public void termsAndPrivacyOpenTheHtmlPage() throws InterruptedException {
        SubscriptionActivity activity = open();
        activity.findViewById(R.id.tv_terms).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees the privacy
        // intent and not this one again.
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
        activity.findViewById(R.id.tv_already_subscriber).performClick();
        // Runs the pending fragment transaction, so the restore dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        RestoreProductsDialog dialog = (RestoreProductsDialog) fm.findFragmentByTag("RestoreProducts");
        TextView message = dialog.requireView().findViewById(R.id.tv_message);
        String restored = activity.getString(R.string.products_restored);
        // The message text is set asynchronously once the restore finishes.
        until(() -> restored.contentEquals(message.getText()));
        assertEquals(restored, message.getText().toString());
        // The dialog is expected to be gone only after 1.1 s of looper time plus settle(), and the
        // next assertion checks for exactly that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        settle();
        assertNull(fm.findFragmentByTag("RestoreProducts"));
        // The result reloads the plans for what the manager publishes: still unpaid.
        assertNull(activity.subscriptionManager.subscriptionsState.getValue());
        assertEquals(plans.size(), ((LinearLayout) activity.findViewById(R.id.ll_subscription_plans)).getChildCount());
        assertEquals(activity.getString(R.string.subscription_subtitle_unsubscribed),
                ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());
    }

    @Test
    public void aPurchaseRecordedByTheTestIsPublishedAndTheScreenShowsTheSubscription() throws InterruptedException {
        SubscriptionActivity activity = open();
        // Baseline: nothing is published before the purchase is recorded.
        assertNull(activity.subscriptionManager.subscriptionsState.getValue());

        // Records a purchase of the second plan on the rig; the manager picks it up
        // asynchronously, and the subtitle is what signals that it has.
        rig.recordPurchase(plans.get(1).productId);
        TextView subtitle = activity.findViewById(R.id.tv_subtitle);
        String subscribed = activity.getString(R.string.subscription_subtitle_subscribed);
        until(() -> subscribed.contentEquals(subtitle.getText()));
        Product2 published = activity.subscriptionManager.subscriptionsState.getValue();
        assertEquals(plans.get(1).productId, published.productId);
        assertTrue(published.isPurchased());
        assertEquals(subscribed, subtitle.getText().toString());
        // The bought plan is the selected one, so there is nothing to buy: the button hides.
        assertTrue(plan(activity, 1).isSelected());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_subscribe).getVisibility());
    }
}
