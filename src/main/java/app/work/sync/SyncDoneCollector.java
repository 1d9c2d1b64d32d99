/*
 * A suspend lambda that watches sync status values and resumes a waiting Boolean continuation once
 * a status equals DONE. Any other status returns Unit and leaves the waiter suspended until a
 * later value arrives. create and invoke each build a fresh copy holding the incoming status, and
 * all copies share the same outer continuation.
 */
package app.work.sync;

import com.quadatro.app.data.remote.SyncStatus;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

@DebugMetadata(c = "com.quadatro.app.presentation.workers.AutoSyncWorker$waitForSync$2$1", f = "AutoSyncWorker.kt", l = {}, m = "invokeSuspend")
public final class SyncDoneCollector extends SuspendLambda implements Function2 {
    public Object syncResult;
    public final Continuation<Boolean> continuation;

    public SyncDoneCollector(Continuation<? super Boolean> continuation, Continuation<? super SyncDoneCollector> completion) {
        super(2, (Continuation) completion);
        this.continuation = (Continuation<Boolean>) continuation;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // invoke runs the body right away on the copy, and the body never suspends.
        SyncStatus syncStatus = (SyncStatus) value;
        SyncDoneCollector syncDoneCollector = new SyncDoneCollector(this.continuation, (Continuation) completion);
        syncDoneCollector.syncResult = syncStatus;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        syncDoneCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        SyncDoneCollector syncDoneCollector = new SyncDoneCollector(this.continuation, (Continuation) completion);
        syncDoneCollector.syncResult = value;
        return (Continuation<kotlin.Unit>) (Continuation) syncDoneCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows a failed Result passed in as the resume value.
        ResultKt.throwOnFailure(obj);
        SyncStatus syncStatus = (SyncStatus) this.syncResult;
        if (syncStatus == SyncStatus.DONE) {
            Continuation<Boolean> continuation2 = this.continuation;
            // Inside this branch the comparison is true, so the waiter resumes with true.
            continuation2.resumeWith(Boolean.valueOf(syncStatus == SyncStatus.DONE));
        }
        return kotlin.Unit.INSTANCE;
    }
}
