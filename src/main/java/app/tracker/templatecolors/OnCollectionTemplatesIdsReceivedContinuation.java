/*
 * Holds the suspended state of onCollectionTemplatesIdsReceived in TemplatesTrackDataCoordinator.
 * On resume it stores the result, sets the sign bit of label and calls that method again with
 * itself, so it continues from the recorded suspension point.
 */
package app.tracker.templatecolors;

import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator", f = "TemplatesTrackDataCoordinator.kt", l = {116}, m = "onCollectionTemplatesIdsReceived")
public final class OnCollectionTemplatesIdsReceivedContinuation extends ContinuationImpl {
    // Saved across the suspension so the coordinator can read the collection id back after
    // resuming. invokeSuspend itself never reads or changes it.
    public long collectionId;
    public final TemplatesTrackDataCoordinator coordinator;
    public int label;
    public Object result;

    public OnCollectionTemplatesIdsReceivedContinuation(TemplatesTrackDataCoordinator templatesTrackDataCoordinator, Continuation<? super OnCollectionTemplatesIdsReceivedContinuation> continuation) {
        super((Continuation) continuation);
        this.coordinator = templatesTrackDataCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return TemplatesTrackDataCoordinator.onCollectionTemplatesIdsReceived(this.coordinator, null, this);
    }
}
