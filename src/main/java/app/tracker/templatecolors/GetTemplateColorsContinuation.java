/*
 * Holds the suspended state of the template color lookup in TemplatesTrackDataCoordinator. On
 * resume it saves the result, sets the sign bit of label and re-enters loadTemplateTags with
 * itself. The coordinator can then pick up at the suspension point stored in label instead of
 * running again from the start.
 */
package app.tracker.templatecolors;

import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator", f = "TemplatesTrackDataCoordinator.kt", l = {268}, m = "getTemplateColors")
public final class GetTemplateColorsContinuation extends ContinuationImpl {
    public final TemplatesTrackDataCoordinator coordinator;
    public int label;
    // The value or failure from the last resume, which loadTemplateTags reads back after re-entry.
    public Object result;

    public GetTemplateColorsContinuation(TemplatesTrackDataCoordinator templatesTrackDataCoordinator, Continuation<? super GetTemplateColorsContinuation> continuation) {
        super((Continuation) continuation);
        this.coordinator = templatesTrackDataCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return TemplatesTrackDataCoordinator.loadTemplateTags(this.coordinator, null, this);
    }
}
