/*
 * Saves the paused state of SubscriptionActivity.autoScrollFeaturesList so that the coroutine can
 * resume it. Each resumption stores the incoming result and re-enters that function with this
 * object.
 */
package app.subscription;

import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity", f = "SubscriptionActivity.kt", l = {195}, m = "autoScrollFeaturesList")
public final class AutoScrollContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final SubscriptionActivity this$0;

    public AutoScrollContinuation(SubscriptionActivity activity, Continuation<? super AutoScrollContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed
        this.label |= 0x80000000;
        // Passing this object back gives the suspend function its saved label, L$0 and result, so
        // it can carry on from the point where it suspended.
        return SubscriptionActivity.autoScrollFeaturesList(this.this$0, this);
    }
}
