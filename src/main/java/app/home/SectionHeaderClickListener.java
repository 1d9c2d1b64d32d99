/*
 * Routes a click on a home row to one of the adapter's no-argument callbacks, chosen by the kind
 * fixed at construction. Kind 0 runs onSubscriptionClicked, and any other value runs
 * onRestoreClicked. The adapter is only read at click time, so it must be non-null by then.
 */
package app.home;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderClickListener implements View.OnClickListener {
    public final int kind;

    public final HomeSectionAdapter target;

    public SectionHeaderClickListener(HomeSectionAdapter homeSectionAdapter, int i) {
        this.kind = i;
        this.target = homeSectionAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeSectionAdapter homeSectionAdapter = this.target;
                Intrinsics.checkNotNullParameter(homeSectionAdapter, "this$0");
                homeSectionAdapter.onSubscriptionClicked.invoke();
                return;
            default:
                HomeSectionAdapter homeSectionAdapter2 = this.target;
                Intrinsics.checkNotNullParameter(homeSectionAdapter2, "this$0");
                homeSectionAdapter2.onRestoreClicked.invoke();
                return;
        }
    }
}
