/*
 * A Kotlin suspend lambda bound to one EditorActivity; its body refreshes that activity's share
 * button. It holds no other state and never suspends, so each run finishes in one step and yields
 * Unit.
 */
package app.editor.continuations;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(f = "EditorActivity.kt", l = {}, m = "invokeSuspend", c = "com.quadatro.app.presentation.scenes.editor.EditorActivity$initMembersThatDependsOnContainerHeight$1$7")
public final class ContainerHeightContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorActivity editor;

    public ContainerHeightContinuation(EditorActivity editor, Continuation<? super ContainerHeightContinuation> completion) {
        super(2, (Continuation) completion);
        this.editor = editor;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh copy bound to the same editor so each start of the coroutine gets its own
        // state; the incoming value is ignored.
        return (Continuation<Unit>) (Continuation) new ContainerHeightContinuation(this.editor, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, so the refresh runs only on success.
        ResultKt.throwOnFailure(result);
        EditorActivity.refreshShareButton(this.editor);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object continuation) {
        // invoke does the same refresh as invokeSuspend directly, without going through create and
        // resumption.
        Continuation completion = (Continuation) continuation;
        new ContainerHeightContinuation(this.editor, completion);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        EditorActivity.refreshShareButton(this.editor);
        return Unit.INSTANCE;
    }
}
