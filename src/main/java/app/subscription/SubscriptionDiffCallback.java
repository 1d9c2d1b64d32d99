/*
 * Lets RecyclerView's DiffUtil compare SubscriptionBenefit entries when the list changes. Object
 * identity decides whether two entries are the same item, and equal names decide whether its
 * content is unchanged.
 */
package app.subscription;

import androidx.recyclerview.widget.DiffUtil;

import com.quadatro.app.presentation.scenes.subscription.SubscriptionBenefit;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionDiffCallback extends DiffUtil.ItemCallback<SubscriptionBenefit> {
    public SubscriptionDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(SubscriptionBenefit subscriptionBenefit, SubscriptionBenefit subscriptionBenefit2) {
        return subscriptionBenefit == subscriptionBenefit2;
    }

    @Override
    public boolean areContentsTheSame(SubscriptionBenefit subscriptionBenefit, SubscriptionBenefit subscriptionBenefit2) {
        // Compares the name() strings; Intrinsics.areEqual also counts two nulls as equal.
        return Intrinsics.areEqual((Object) subscriptionBenefit.name(), (Object) subscriptionBenefit2.name());
    }
}
