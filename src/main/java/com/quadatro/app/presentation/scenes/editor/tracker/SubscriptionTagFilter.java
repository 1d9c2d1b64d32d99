/*
 * Predicate that is true only when a Texture2's productType equals "subscription". The single
 * shared INSTANCE can serve as a filter function.
 */
package com.quadatro.app.presentation.scenes.editor.tracker;

import app.model.Texture2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionTagFilter extends Lambda<Boolean> implements Function1<Texture2, Boolean> {
    public static final SubscriptionTagFilter INSTANCE = new SubscriptionTagFilter();

    public SubscriptionTagFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(Texture2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // areEqual compares null-safely, so a null productType yields false instead of throwing,
        // and the match is exact and case-sensitive.
        return Intrinsics.areEqual(it.productType, "subscription");
    }
}
