/*
 * One click listener class serves two kinds of button on the premium collection screen, chosen by
 * the action code given at construction. Action 0 finishes the activity. Any other code sets the
 * view model's dismiss event to false instead of finishing directly.
 */
package app.premium;

import android.view.View;

import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {

    public final int action;
    public final PremiumCollectionActivity activity;

    public ActivityClickListener(PremiumCollectionActivity activity2, int action2) {
        this.action = action2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is singled out; every other code, not just 1, takes the default branch.
        switch (this.action) {
            case 0: {
                PremiumCollectionActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                PremiumCollectionActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().getDismissEvent().setValue(Boolean.FALSE);
                return;
            }
        }
    }
}
