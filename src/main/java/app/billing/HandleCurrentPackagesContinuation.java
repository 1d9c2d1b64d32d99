/*
 * Keeps the suspended state of RevenueCatBillingManager.handleCurrentPackages; when an awaited
 * step finishes, invokeSuspend stores the result on this object and calls that method again with
 * it.
 */
package app.billing;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quadatro.app.data.remote.billing.RevenueCatBillingManager", f = "RevenueCatBillingManager.kt", l = {96, 97, 98, 99}, m = "handleCurrentPackages")
public final class HandleCurrentPackagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedFirst;
    public Object savedSecond;
    public Object lastResult;
    public int label;
    public final RevenueCatBillingManager manager;

    public HandleCurrentPackagesContinuation(RevenueCatBillingManager revenueCatBillingManager, kotlin.coroutines.Continuation<? super HandleCurrentPackagesContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.manager = revenueCatBillingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // Flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // The package list argument is null on re-entry; only this continuation, with lastResult
        // and label set just above, is passed in.
        return RevenueCatBillingManager.handleCurrentPackages(this.manager, null, this);
    }
}
