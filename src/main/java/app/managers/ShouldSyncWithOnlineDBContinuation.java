/*
 * Saves the progress of AutoSyncManager.shouldSyncWithOnlineDB across its suspension points. On
 * resume it stores the result, sets the label's sign bit and calls the static method again with
 * itself and a null status, so the method continues from the saved label.
 */
package app.managers;

import com.quadatro.app.data.remote.AutoSyncManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.quadatro.app.data.remote.AutoSyncManager",
   f = "AutoSyncManager.kt",
   l = {92, 93, 94, 96, 100},
   m = "shouldSyncWithOnlineDB"
)
public final class ShouldSyncWithOnlineDBContinuation extends ContinuationImpl {
   // Two slots the method fills before suspending and reads after resuming.
   public Object savedValue;
   public Object savedExtra;
   public Object result;
   public int label;
   public final AutoSyncManager manager;

   public ShouldSyncWithOnlineDBContinuation(AutoSyncManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells the state machine that this continuation is being resumed
      this.label |= Integer.MIN_VALUE;
      return AutoSyncManager.shouldSyncWithOnlineDB(this.manager, null, this);
   }
}
