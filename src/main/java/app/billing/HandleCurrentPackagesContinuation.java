package app.billing;

/**
 * Holds the state of handleCurrentPackages between resumptions in savedFirst, savedSecond and
 * label.
 */
@il.e_2(c = "com.quadatro.app.data.remote.billing.RevenueCatBillingManager", f = "RevenueCatBillingManager.kt", l = {96, 97, 98, 99}, m = "handleCurrentPackages")
public final class HandleCurrentPackagesContinuation extends il.c_2 {
    public Object savedFirst;
    public Object savedSecond;
    public Object lastResult;
    public int label;
    public final RevenueCatBillingManager manager;

    public HandleCurrentPackagesContinuation(RevenueCatBillingManager revenueCatBillingManager, gl.d_2<? super HandleCurrentPackagesContinuation> continuation) {
        super((gl.d_2) continuation);
        this.manager = revenueCatBillingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Each resumption stores its result in lastResult before handleCurrentPackages is
        // re-entered with this object.
        this.lastResult = obj;
        // Flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return RevenueCatBillingManager.handleCurrentPackages(this.manager, null, this);
    }
}
