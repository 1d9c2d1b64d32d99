/*
 * Continuation object that keeps the suspended state of
 * PremiumCollectionViewModel.tryToGetSkuDetailsForCollection between suspensions. spilledValue
 * keeps a value needed after resuming, and label records the resume point. invokeSuspend stores
 * the incoming result and re-enters the function with this same object.
 */
package app.premium;

import com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel", f = "PremiumCollectionViewModel.kt", l = {49}, m = "tryToGetSkuDetailsForCollection")
/* compiled from: PremiumCollectionViewModel.kt */
public final class TryToGetSkuDetailsContinuation extends ContinuationImpl {
    public Object spilledValue;
    public Object result;
    public int label;
    public final PremiumCollectionViewModel viewModel;

    public TryToGetSkuDetailsContinuation(PremiumCollectionViewModel viewModel, Continuation<? super TryToGetSkuDetailsContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets the sign bit while keeping the resume point in the lower
        // bits; Kotlin suspend state machines use that flag to recognise a resumption.
        this.label |= Integer.MIN_VALUE;
        return PremiumCollectionViewModel.tryToGetSkuDetailsForCollection(this.viewModel, null, this);
    }
}
