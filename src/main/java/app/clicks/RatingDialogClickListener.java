/*
 * Handles clicks on RateUsDialog. Action 0 logs the current star rating, then either opens the
 * app's store page for exactly five stars or calls the dialog's ContactListener, and dismisses.
 * Any other action only dismisses. The rating is read from the dialog's rating bar delegate
 * through delegatedProperties[2].
 */
package app.clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics.LogRateApp;
import androidx.appcompat.widget.AppCompatRatingBar;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

public final class RatingDialogClickListener implements View.OnClickListener {
    public final int action;
    public final RateUsDialog owner;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                RateUsDialog this_ = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                AnalyticsManager analyticsManager = this_.analyticsManager;
                // A missing analyticsManager ends here through
                // Intrinsics.throwUninitializedPropertyAccessException, before anything is logged,
                // opened or dismissed.
                if (analyticsManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
                    throw null;
                }

                // The rating float becomes the logged string: for example, 4.5F gives "4.5" and
                // 5.0F gives "5.0".
                String stars = String.valueOf(((AppCompatRatingBar) this_.ratingBar.getValue(this_, RateUsDialog.delegatedProperties[2])).getRating());
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stars, "stars");
                // Logging is launched as a coroutine on analyticsManager.dispatcher, and the click
                // handling goes on without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(analyticsManager, analyticsManager.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LogRateApp(analyticsManager, stars, null));
                // Five stars opens the store page, anything else goes to the listener
                boolean fiveStars = ((AppCompatRatingBar) this_.ratingBar.getValue(this_, RateUsDialog.delegatedProperties[2])).getRating() == 5.0F;
                if (fiveStars) {
                    // The store link is built from this app's own package name.
                    String packageName = this_.requireContext().getPackageName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "requireContext().packageName");

                    try {
                        this_.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        this_.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                } else {
                    ContactDialog.ContactListener listener = this_.listener;
                    // A null listener means nothing extra happens below five stars; the dialog
                    // still closes.
                    if (listener != null) {
                        listener.onContactRequested();
                    }
                }

                // Reached after either branch, unless a start or the analytics check has already
                // thrown.
                this_.dismiss();
                break;
            }
            default: {
                RateUsDialog this_ = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.dismiss();
                break;
            }
        }

    }

    /**
     * The action code picks the branch in onClick: 0 submits, and any other value dismisses.
     */
    public RatingDialogClickListener(RateUsDialog ownerVal, int actionVal) {
        this.action = actionVal;
        this.owner = ownerVal;
    }
}
