/*
 * Wraps AutoSyncManager.shouldSyncWithOnlineDB as a two-argument function bound to one manager, so
 * it fits where a Function2 of status and continuation is expected. invoke casts both arguments
 * and forwards them with the bound receiver.
 */
package app.managers;

import com.quadatro.app.data.remote.AutoSyncManager;
import com.quadatro.app.data.utils.TablesUpdateStatus;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ShouldSyncWithOnlineDBReference
  extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
   @Override
   public Object invoke(Object statusArgument, Object continuationArgument) {
      TablesUpdateStatus status = (TablesUpdateStatus) statusArgument;
      Continuation continuation = (Continuation) continuationArgument;
      return AutoSyncManager.shouldSyncWithOnlineDB((AutoSyncManager) this.receiver, status, continuation);
   }

   public ShouldSyncWithOnlineDBReference(AutoSyncManager manager) {
      // Arguments: arity 2, bound receiver, owner class, name, JVM signature and flags 0.
      super(2, manager, AutoSyncManager.class, "shouldSyncWithOnlineDB", "shouldSyncWithOnlineDB(Lcom/quadatro/app/data/utils/TablesUpdateStatus;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
   }
}
