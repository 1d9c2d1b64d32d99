/*
 * Coroutine block that logs a rate_android_app analytics event carrying the rating text as its
 * value parameter, through the manager's FirebaseAnalytics instance. invoke and create each copy
 * the manager and rating into a new instance bound to a fresh continuation; invokeSuspend builds
 * the bundle and logs without suspending.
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

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logRateApp$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class LogRateApp extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AnalyticsManager manager;

  public final String rateValue;


  @Override
  public Object invoke(Object scopeObject, Object continuationObject) {
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    // This copy, tied to the given continuation, sends the event, and Unit is returned when it
    // finishes.
    LogRateApp block = new LogRateApp(this.manager, this.rateValue, continuation);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows only on a failed Result; invoke passes Unit.
    ResultKt.throwOnFailure(result);
    FirebaseAnalytics firebaseAnalytics = this.manager.firebaseAnalytics;
    String value = this.rateValue;
    ParametersBuilder parametersBuilder = new ParametersBuilder();
    // The rating is passed through as text unchanged; rateValue "5" gives {value="5"}.
    parametersBuilder.param("value", value);
    Bundle bundle = parametersBuilder.getBundle();
    firebaseAnalytics.logEvent("rate_android_app", bundle);
    return Unit.INSTANCE;
  }

  public LogRateApp(AnalyticsManager manager, String rateValue, Continuation<? super LogRateApp> continuation) {
    // Arity 2 for Function2's scope and continuation.
    super(2, (Continuation) continuation);
    this.manager = manager;
    this.rateValue = rateValue;
  }


  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new LogRateApp(this.manager, this.rateValue, (Continuation) continuation);
  }
}
