/*
 * Suspend lambda that the sheet's loading-flow collector runs for each value it receives. It
 * ignores the value itself, calls onDone on the owning sheet's listener when one is attached, and
 * then finishes with Unit without ever suspending. invoke uses create to build a fresh copy bound
 * to the same owner and runs it at once, so each emission gets its own instance.
 */
package app.layers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

@DebugMetadata(
        f = "EditLayersBottomSheetFragment.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.quadatro.app.presentation.scenes.editor.layers.EditLayersBottomSheetFragment$onViewCreated$4"
)
public final class DoneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * The fragment whose listener is notified.
   */
  public final LayersBottomSheet owner;

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    OnDoneListener listener = this.owner.listener;
    // The sheet clears its listener in onDismiss, so any emission that arrives after dismissal
    // does nothing here.
    if (listener != null) {
      listener.onDone();
    }

    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((DoneCoroutine)(Continuation)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation)(new DoneCoroutine(this.owner, (Continuation)completion));
  }

  public DoneCoroutine(LayersBottomSheet owner, Continuation<? super DoneCoroutine> completion) {
    super(2, (Continuation)completion);
    this.owner = owner;
  }
}
