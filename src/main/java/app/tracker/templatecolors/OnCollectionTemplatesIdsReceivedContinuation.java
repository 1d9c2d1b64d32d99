package app.tracker.templatecolors;

import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator;

import gl.d_2;

import il.c_2;

import il.e_2;

/**
 * Suspension state for onCollectionTemplatesIdsReceived. collectionId is kept here so its value is
 * still at hand after the call resumes.
 */
@e_2(c = "com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator", f = "TemplatesTrackDataCoordinator.kt", l = {116}, m = "onCollectionTemplatesIdsReceived")
public final class OnCollectionTemplatesIdsReceivedContinuation extends c_2 {
    public long collectionId;
    public final TemplatesTrackDataCoordinator coordinator;
    public int label;
    public Object result;

    public OnCollectionTemplatesIdsReceivedContinuation(TemplatesTrackDataCoordinator templatesTrackDataCoordinator, d_2<? super OnCollectionTemplatesIdsReceivedContinuation> continuation) {
        super((d_2) continuation);
        this.coordinator = templatesTrackDataCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument together with this object, so the method
        // continues from the saved label.
        return TemplatesTrackDataCoordinator.onCollectionTemplatesIdsReceived(this.coordinator, null, this);
    }
}
