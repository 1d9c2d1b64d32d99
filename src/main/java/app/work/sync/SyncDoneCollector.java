package app.work.sync;

import com.quadatro.app.data.remote.SyncStatus;

import dl.j_2;

import gl.d_2;

import il.e_2;
import il.i_2;

import app.func.p_2;

import qk.c_2;

/**
 * Collects sync statuses and resumes the waiting continuation once DONE arrives.
 */
@e_2(c = "com.quadatro.app.presentation.workers.AutoSyncWorker$waitForSync$2$1", f = "AutoSyncWorker.kt", l = {}, m = "invokeSuspend")
public final class SyncDoneCollector extends i_2 implements p_2 {
    public Object syncResult;
    public final d_2<Boolean> continuation;

    public SyncDoneCollector(d_2<? super Boolean> continuation, d_2<? super SyncDoneCollector> completion) {
        super(2, (d_2) completion);
        this.continuation = (d_2<Boolean>) continuation;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        SyncStatus syncStatus = (SyncStatus) value;
        // Each emission gets its own instance, which holds that status.
        SyncDoneCollector syncDoneCollector = new SyncDoneCollector(this.continuation, (d_2) completion);
        syncDoneCollector.syncResult = syncStatus;
        dl.p_2 unit = dl.p_2.a;
        syncDoneCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final d_2<dl.p_2> create(Object value, d_2<?> completion) {
        SyncDoneCollector syncDoneCollector = new SyncDoneCollector(this.continuation, (d_2) completion);
        syncDoneCollector.syncResult = value;
        return (d_2<dl.p_2>) (d_2) syncDoneCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.s(obj);
        SyncStatus syncStatus = (SyncStatus) this.syncResult;
        // Statuses other than DONE are ignored, so the waiting caller stays suspended.
        if (syncStatus == SyncStatus.DONE) {
            d_2<Boolean> continuation2 = this.continuation;
            j_2.a_2 resultCompanion = j_2.p;
            // The value is always true here. A second DONE would call resumeWith again on the same
            // continuation.
            continuation2.resumeWith(Boolean.valueOf(syncStatus == SyncStatus.DONE));
        }
        return dl.p_2.a;
    }
}
