/*
 * Coroutine block that logs a select_collection analytics event through the manager's
 * FirebaseAnalytics instance, tagging it with the collection id when one is given. invoke and
 * create each copy the manager and id into a fresh instance tied to a new continuation, and
 * invokeSuspend builds the parameter bundle and logs it without suspending.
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

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logCollectionSelected$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class LogCollectionSelected extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AnalyticsManager manager;

  public final String collectionId;


  @Override
  public Object invoke(Object scopeObject, Object continuationObject) {
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    // The work runs on a new copy bound to the given continuation; Unit is returned once the event
    // has been logged.
    LogCollectionSelected block = new LogCollectionSelected(this.manager, this.collectionId, continuation);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows only if a failed Result is passed in; invoke always hands over Unit.
    ResultKt.throwOnFailure(result);
    FirebaseAnalytics firebaseAnalytics = this.manager.firebaseAnalytics;
    String itemId = this.collectionId;
    ParametersBuilder parametersBuilder = new ParametersBuilder();
    // A null id still logs the event, just with an empty bundle: "c1" gives {item_id="c1"}, null
    // gives {}.
    if (itemId != null) {
      parametersBuilder.param("item_id", itemId);
    }
    Bundle bundle = parametersBuilder.getBundle();
    firebaseAnalytics.logEvent("select_collection", bundle);
    return Unit.INSTANCE;
  }

  public LogCollectionSelected(AnalyticsManager manager, String collectionId, Continuation<? super LogCollectionSelected> continuation) {
    // Arity 2 matches the scope and continuation arguments of Function2.
    super(2, (Continuation) continuation);
    this.manager = manager;
    this.collectionId = collectionId;
  }


  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new LogCollectionSelected(this.manager, this.collectionId, (Continuation) continuation);
  }
}
