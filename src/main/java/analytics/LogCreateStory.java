/*
 * Coroutine block that logs a create_story analytics event through the manager's FirebaseAnalytics
 * instance, adding the story id when it is non-null. invoke and create each build a fresh instance
 * with the same manager and id but a new continuation; invokeSuspend then fills the bundle and
 * logs without suspending.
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

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logCreateStory$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class LogCreateStory extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AnalyticsManager manager;

  public final String storyId;


  @Override
  public Object invoke(Object scopeObject, Object continuationObject) {
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    // Logging happens on this new copy rather than on the receiver, which only supplies the
    // captured values.
    LogCreateStory block = new LogCreateStory(this.manager, this.storyId, continuation);
    Unit unit = Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    FirebaseAnalytics firebaseAnalytics = this.manager.firebaseAnalytics;
    String itemId = this.storyId;
    ParametersBuilder parametersBuilder = new ParametersBuilder();
    // Without an id the event is still sent, with an empty bundle; storyId "s7" yields
    // {item_id="s7"}.
    if (itemId != null) {
      parametersBuilder.param("item_id", itemId);
    }
    Bundle bundle = parametersBuilder.getBundle();
    firebaseAnalytics.logEvent("create_story", bundle);
    return Unit.INSTANCE;
  }

  public LogCreateStory(AnalyticsManager manager, String storyId, Continuation<? super LogCreateStory> continuation) {
    // The 2 is the lambda's arity, matching Function2's scope and continuation parameters.
    super(2, (Continuation) continuation);
    this.manager = manager;
    this.storyId = storyId;
  }


  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new LogCreateStory(this.manager, this.storyId, (Continuation) continuation);
  }
}
