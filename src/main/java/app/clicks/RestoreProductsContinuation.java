/*
 * Holds the paused state of RestoreProductsDialog's restore call so it can resume. When a result
 * arrives, invokeSuspend stores it, marks label, and calls RestoreProductsDialog.restoreProducts
 * again with this same continuation and its saved fields.
 */
package app.clicks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation of the suspending onProductsRestored call of RestoreProductsDialog.
 */
@DebugMetadata(c = "com.quadatro.app.presentation.scenes.dialogs.RestoreProductsDialog", f = "RestoreProductsDialog.kt", l = 52, m = "onProductsRestored")
public final class RestoreProductsContinuation extends ContinuationImpl {

    public Object L$0;
    public int label;
    public Object result;
    public final RestoreProductsDialog this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits, so label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return RestoreProductsDialog.restoreProducts(this.this$0, this);
    }

    public RestoreProductsContinuation(RestoreProductsDialog restoreProductsDialog, Continuation<? super RestoreProductsContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = restoreProductsDialog;
    }
}
