/*
 * Coroutine block that logs an export_story_canceled analytics event carrying the export type,
 * through the manager's FirebaseAnalytics instance. invoke and create each produce a fresh
 * instance with the same manager and type bound to a new continuation, and invokeSuspend builds
 * the one-entry bundle and logs without suspending.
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

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logExportStoryCanceled$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class LogExportStoryCanceled extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AnalyticsManager manager;

  public final String exportType;


  @Override
  public Object invoke(Object scopeObject, Object continuationObject) {
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    // A new copy tied to the supplied continuation runs the body, and Unit is returned after the
    // event is sent.
    LogExportStoryCanceled block = new LogExportStoryCanceled(this.manager, this.exportType, continuation);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows only for a failed Result; invoke passes Unit, so logging proceeds.
    ResultKt.throwOnFailure(result);
    FirebaseAnalytics firebaseAnalytics = this.manager.firebaseAnalytics;
    String type = this.exportType;
    ParametersBuilder parametersBuilder = new ParametersBuilder();
    // The type goes in with no null guard, unlike the item_id parameter of the collection and
    // story events; exportType "t1" gives {type="t1"}.
    parametersBuilder.param("type", type);
    Bundle bundle = parametersBuilder.getBundle();
    firebaseAnalytics.logEvent("export_story_canceled", bundle);
    return Unit.INSTANCE;
  }

  public LogExportStoryCanceled(AnalyticsManager manager, String exportType, Continuation<? super LogExportStoryCanceled> continuation) {
    // Arity 2 matches Function2's scope and continuation parameters.
    super(2, (Continuation) continuation);
    this.manager = manager;
    this.exportType = exportType;
  }


  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new LogExportStoryCanceled(this.manager, this.exportType, (Continuation) continuation);
  }
}
