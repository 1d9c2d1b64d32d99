/*
 * Coroutine block that logs a purchased_product analytics event with the product id as item_id,
 * through the manager's FirebaseAnalytics instance. invoke and create each place the same manager
 * and product id in a fresh instance tied to a new continuation, and invokeSuspend builds the
 * bundle and logs without suspending.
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

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logPurchaseSuccess$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class LogPurchaseSuccess extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AnalyticsManager manager;

  public final String productId;


  @Override
  public Object invoke(Object scopeObject, Object continuationObject) {
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    // Logging runs on this new copy bound to the caller's continuation; Unit is returned
    // afterwards.
    LogPurchaseSuccess block = new LogPurchaseSuccess(this.manager, this.productId, continuation);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows only if a failed Result arrives; invoke supplies Unit.
    ResultKt.throwOnFailure(result);
    FirebaseAnalytics firebaseAnalytics = this.manager.firebaseAnalytics;
    String itemId = this.productId;
    ParametersBuilder parametersBuilder = new ParametersBuilder();
    // Unlike the collection and story events, item_id here is set with no null guard; productId
    // "p9" gives {item_id="p9"}.
    parametersBuilder.param("item_id", itemId);
    Bundle bundle = parametersBuilder.getBundle();
    firebaseAnalytics.logEvent("purchased_product", bundle);
    return Unit.INSTANCE;
  }

  public LogPurchaseSuccess(AnalyticsManager manager, String productId, Continuation<? super LogPurchaseSuccess> continuation) {
    // Arity 2 matches Function2's scope and continuation.
    super(2, (Continuation) continuation);
    this.manager = manager;
    this.productId = productId;
  }


  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new LogPurchaseSuccess(this.manager, this.productId, (Continuation) continuation);
  }
}
