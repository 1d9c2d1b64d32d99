package app.data.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.quadatro.app.data.remote.firebase.FirestoreCollections",
        f = "FirestoreCollections.kt",
        l = {65, 67, 70, 71},
        m = "syncCollection")
public final class SyncCollectionContinuation extends ContinuationImpl {
    public Object collection;
    public Object snapshotList;
    public Object dao;
    public Object result;
    public int labelBits;
    public final FirestoreCollections owner;

    public SyncCollectionContinuation(
            final FirestoreCollections owner, final Continuation<? super SyncCollectionContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Setting the sign bit marks this frame as resuming, so upsertCollection reuses the saved
        // state instead of treating the call as a fresh one.
        this.labelBits |= Integer.MIN_VALUE;
        // The null and false arguments stand in because the real state is read back from this
        // frame's fields.
        return FirestoreCollections.upsertCollection(this.owner, null, false, (Continuation) this);
    }
}
