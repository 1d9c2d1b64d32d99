/*
 * Holds the suspended state of the sticker loading in TemplatesTrackDataCoordinator. On resume it
 * saves the result, sets the sign bit of label and calls loadFilteredStickerIds again with itself.
 * The coordinator then continues from the suspension point recorded in label instead of starting
 * over.
 */
package app.tracker.templatecolors;

import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator", f = "TemplatesTrackDataCoordinator.kt", l = {259}, m = "getStickers")
public final class GetStickersContinuation extends ContinuationImpl {
    public final TemplatesTrackDataCoordinator coordinator;
    // Index of the suspension point to resume at. The sign bit set in invokeSuspend is a separate
    // resumed flag.
    public int label;
    // The value or failure from the last resume, read back by loadFilteredStickerIds when it
    // re-enters.
    public Object result;

    public GetStickersContinuation(TemplatesTrackDataCoordinator templatesTrackDataCoordinator, Continuation<? super GetStickersContinuation> continuation) {
        super((Continuation) continuation);
        this.coordinator = templatesTrackDataCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return TemplatesTrackDataCoordinator.loadFilteredStickerIds(this.coordinator, this);
    }
}
