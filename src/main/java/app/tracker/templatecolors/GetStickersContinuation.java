package app.tracker.templatecolors;

import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator;

import gl.d_2;

import il.c_2;

import il.e_2;

/**
 * Suspension state for the coordinator's loadFilteredStickerIds call. label and result are kept
 * here between suspensions.
 */
@e_2(c = "com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator", f = "TemplatesTrackDataCoordinator.kt", l = {259}, m = "getStickers")
public final class GetStickersContinuation extends c_2 {
    public final TemplatesTrackDataCoordinator coordinator;
    public int label;
    public Object result;

    public GetStickersContinuation(TemplatesTrackDataCoordinator templatesTrackDataCoordinator, d_2<? super GetStickersContinuation> continuation) {
        super((d_2) continuation);
        this.coordinator = templatesTrackDataCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The resumed value is stored before re-entry, so the method can continue from its saved
        // label.
        return TemplatesTrackDataCoordinator.loadFilteredStickerIds(this.coordinator, this);
    }
}
