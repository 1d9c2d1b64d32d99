/*
 * Checks, through the test rig, that the billing service bound by the app component never answers
 * a purchase. The test waits for two subscription plans, builds a SkuDetails for the first plan,
 * and runs the purchase flow, the launch and the restore to completion. It then asserts that
 * nothing was emitted, the purchase table is empty and no product reads as purchased.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.SkuDetails;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import product.Product2;

/** The billing service the app's factory picks answers unpaid: a purchase flow records nothing. */
@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {
    @Test
    public void purchaseFlowAndRestoreAnswerUnpaid() throws Exception {
        BillingTestRig rig = new BillingTestRig();
        // awaitPlans polls up to 300 times at 10 ms intervals, so fewer than two stored plans
        // fails the size assertion after about three seconds.
        List<Product2> plans = rig.awaitPlans(2);
        assertEquals(2, plans.size());
        // A minimal JSON with only productId and type "subs" is enough for SkuDetails to parse.
        SkuDetails sku = new SkuDetails("{\"productId\":\"" + plans.get(0).productId + "\",\"type\":\"subs\"}");
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();

        // toList collects until the flow completes, so a flow that never ends would block the test
        // here.
        List<?> emitted = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.toList(rig.billing.startPurchaseFlow(activity, sku), new java.util.ArrayList<>(), c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> rig.billing.launchPurchaseFlow(activity, sku, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> rig.billing.queryPurchases(c));

        assertTrue(emitted.isEmpty());
        assertEquals(0, rig.purchaseCount());
        for (Product2 p : rig.products()) assertFalse(p.isPurchased());
    }
}
