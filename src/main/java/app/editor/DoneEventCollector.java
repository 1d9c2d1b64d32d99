/*
 * Suspend callback tied to a ReorderPagesDialog. Each value it receives makes it tell the dialog's
 * listener that the template view was dismissed. The dialog runs it on each non-null value of the
 * view model's loading flow. create() builds a fresh copy bound to the same dialog for every run,
 * and invoke() then runs that copy's invokeSuspend().
 */
package app.editor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.pages.EditPagesBottomSheetFragment$onViewCreated$4", f = "EditPagesBottomSheetFragment.kt", l = {}, m = "invokeSuspend")
public final class DoneEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReorderPagesDialog dialog;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the resumed result carries one, before any listener call.
        kotlin.ResultKt.throwOnFailure(obj);
        TemplateListener templateListener = dialog.listener;
        // The listener is null after the dialog's onDismiss, so late values are ignored.
        if (templateListener != null) {
            templateListener.onTemplateDismissed();
        }
        return Unit.INSTANCE;
    }

    public DoneEventCollector(ReorderPagesDialog reorderPagesDialog, Continuation<? super DoneEventCollector> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = reorderPagesDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Continuation<?> completion2 = completion;
        // Each run gets its own instance with the same dialog, so runs share no continuation
        // state.
        return (Continuation<Unit>) (Continuation) new DoneEventCollector(this.dialog, (Continuation) completion2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // The argument must be a Boolean or the cast throws. Its value is then ignored, so true
        // and false both lead to the same dismissal callback.
        return ((DoneEventCollector) (Continuation) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
