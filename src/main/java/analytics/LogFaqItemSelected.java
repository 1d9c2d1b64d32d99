/*
 * Coroutine block that logs a faq_item_selected analytics event whose value parameter is the
 * selected FAQ item id, via the manager's FirebaseAnalytics instance. invoke and create each copy
 * manager and id into a new instance bound to a fresh continuation, and invokeSuspend builds the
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

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logFaqItemSelected$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class LogFaqItemSelected extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AnalyticsManager manager;

  public final String faqItemId;


  @Override
  public Object invoke(Object scopeObject, Object continuationObject) {
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    // The new copy, tied to the supplied continuation, performs the logging; Unit comes back once
    // it is done.
    LogFaqItemSelected block = new LogFaqItemSelected(this.manager, this.faqItemId, continuation);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows only for a failed Result; invoke passes Unit.
    ResultKt.throwOnFailure(result);
    FirebaseAnalytics firebaseAnalytics = this.manager.firebaseAnalytics;
    String value = this.faqItemId;
    ParametersBuilder parametersBuilder = new ParametersBuilder();
    // The id travels under the key value, not item_id as in the collection and story events; "f3"
    // gives {value="f3"}.
    parametersBuilder.param("value", value);
    Bundle bundle = parametersBuilder.getBundle();
    firebaseAnalytics.logEvent("faq_item_selected", bundle);
    return Unit.INSTANCE;
  }

  public LogFaqItemSelected(AnalyticsManager manager, String faqItemId, Continuation<? super LogFaqItemSelected> continuation) {
    // Arity 2 matches Function2's two parameters.
    super(2, (Continuation) continuation);
    this.manager = manager;
    this.faqItemId = faqItemId;
  }


  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new LogFaqItemSelected(this.manager, this.faqItemId, (Continuation) continuation);
  }
}
