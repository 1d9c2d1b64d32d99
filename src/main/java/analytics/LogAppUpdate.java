/*
 * Coroutine block that records one analytics event through the manager's FirebaseAnalytics
 * instance and finishes without suspending. invoke and create each build a fresh copy holding the
 * same manager and version, and invokeSuspend does the logging.
 */
package analytics;

import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logAppUpdate$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class LogAppUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AnalyticsManager manager;

  public final String version;


  @Override
  public Object invoke(Object scopeObject, Object continuationObject) {
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    // A new copy bound to the caller's continuation does the work; this instance only supplies the
    // captured values.
    LogAppUpdate block = new LogAppUpdate(this.manager, this.version, continuation);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows only for a failed Result; invoke passes Unit.
    ResultKt.throwOnFailure(result);
    this.manager.firebaseAnalytics.logEvent(this.version, null);
    return Unit.INSTANCE;
  }

  public LogAppUpdate(AnalyticsManager manager, String version, Continuation<? super LogAppUpdate> continuation) {
    // Arity 2 matches the scope and continuation arguments of Function2.
    super(2, (Continuation) continuation);
    this.manager = manager;
    this.version = version;
  }


  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new LogAppUpdate(this.manager, this.version, (Continuation) continuation);
  }
}
