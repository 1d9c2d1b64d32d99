/*
 * Coroutine block that logs a dark_mode analytics event whose value parameter records whether dark
 * mode is on. invoke and create copy the manager and flag into a fresh instance tied to a new
 * continuation, and invokeSuspend builds the bundle and logs it through the manager's
 * FirebaseAnalytics instance without suspending.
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

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logDarkModeChange$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class LogDarkModeChange extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AnalyticsManager manager;

  public final boolean darkModeEnabled;


  @Override
  public Object invoke(Object scopeObject, Object continuationObject) {
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    // A new copy bound to the supplied continuation does the logging, and Unit is returned when it
    // is done.
    LogDarkModeChange block = new LogDarkModeChange(this.manager, this.darkModeEnabled, continuation);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows only if a failed Result is passed in; invoke hands over Unit.
    ResultKt.throwOnFailure(result);
    FirebaseAnalytics firebaseAnalytics = this.manager.firebaseAnalytics;
    // The boolean becomes text: true gives value="true" and false gives value="false", so the
    // parameter is set in both cases.
    String value = String.valueOf(this.darkModeEnabled);
    ParametersBuilder parametersBuilder = new ParametersBuilder();
    parametersBuilder.param("value", value);
    Bundle bundle = parametersBuilder.getBundle();
    firebaseAnalytics.logEvent("dark_mode", bundle);
    return Unit.INSTANCE;
  }

  public LogDarkModeChange(AnalyticsManager manager, boolean enabled, Continuation<? super LogDarkModeChange> continuation) {
    // Arity 2 matches Function2's scope and continuation.
    super(2, (Continuation) continuation);
    this.manager = manager;
    this.darkModeEnabled = enabled;
  }


  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new LogDarkModeChange(this.manager, this.darkModeEnabled, (Continuation) continuation);
  }
}
