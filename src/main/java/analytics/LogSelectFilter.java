/*
 * Coroutine block that logs a select_filter analytics event with the filter text as its value
 * parameter, via the manager's FirebaseAnalytics instance. invoke and create each copy manager and
 * filter value into a new instance bound to a fresh continuation, and invokeSuspend builds the
 * bundle and logs it without suspending.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import com.google.firebase.analytics.ktx.ParametersBuilder;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logSelectFilter$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class LogSelectFilter extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AnalyticsManager manager;

  public final String filterValue;


  @Override
  public Object invoke(Object scopeObject, Object continuationObject) {
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    // The new copy bound to the supplied continuation does the logging; Unit is returned
    // afterwards.
    LogSelectFilter block = new LogSelectFilter(this.manager, this.filterValue, continuation);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows only when handed a failed Result; invoke supplies Unit.
    ResultKt.throwOnFailure(result);
    FirebaseAnalytics firebaseAnalytics = this.manager.firebaseAnalytics;
    String value = this.filterValue;
    ParametersBuilder parametersBuilder = new ParametersBuilder();
    // Filter text is stored unchanged under value; "f1" gives {value="f1"}.
    parametersBuilder.param("value", value);
    Bundle bundle = parametersBuilder.getBundle();
    firebaseAnalytics.logEvent("select_filter", bundle);
    return Unit.INSTANCE;
  }

  public LogSelectFilter(AnalyticsManager manager, String filterValue, Continuation<? super LogSelectFilter> continuation) {
    // Arity 2 matches Function2's scope and continuation parameters.
    super(2, (Continuation) continuation);
    this.manager = manager;
    this.filterValue = filterValue;
  }


  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new LogSelectFilter(this.manager, this.filterValue, (Continuation) continuation);
  }
}
