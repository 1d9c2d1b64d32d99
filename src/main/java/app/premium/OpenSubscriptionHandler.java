/*
 * Click callback that opens the subscription screen through the activity's purchase launcher, so
 * the result is delivered back to the premium collection activity.
 */
package app.premium;

import android.view.View;

import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenSubscriptionHandler extends Lambda implements Function1 {
    public final PremiumCollectionActivity activity;

    public OpenSubscriptionHandler(PremiumCollectionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        // The clicked view is only checked for null and is not otherwise used.
        Intrinsics.checkNotNullParameter((View) it, "$noName_0");
        PremiumCollectionActivity activity = this.activity;
        activity.getPurchaseLauncher().launch(SubscriptionActivity.Companion.createIntent(activity), null);
        return Unit.INSTANCE;
    }
}
