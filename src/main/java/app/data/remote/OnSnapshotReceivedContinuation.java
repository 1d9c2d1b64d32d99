package app.data.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.quadatro.app.data.remote.firebase.FirebaseSyncChecker",
        f = "FirebaseSyncChecker.kt",
        l = {74, 79},
        m = "onSnapshotReceived")
public final class OnSnapshotReceivedContinuation extends ContinuationImpl {
    public Object collections;
    public Object snapshot;
    public Object result;
    public int labelBits;
    public final FirebaseSyncChecker owner;

    public OnSnapshotReceivedContinuation(
            final FirebaseSyncChecker owner, final Continuation<? super OnSnapshotReceivedContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Setting the sign bit marks this frame as resuming, so processSnapshot reuses the saved
        // state instead of treating the call as a fresh one.
        this.labelBits |= Integer.MIN_VALUE;
        // The null arguments stand in because the real ones are read back from this frame's
        // fields.
        return FirebaseSyncChecker.processSnapshot(this.owner, null, null, (Continuation) this);
    }
}
