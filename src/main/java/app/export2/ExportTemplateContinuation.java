/*
 * Holds the suspended state of an export coroutine on the Exporter. On resume it stores the
 * result, sets the sign bit of label and re-enters exportMedia with itself, so that method can
 * continue from the saved label.
 */
package app.export2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quadatro.app.presentation.utils.export.Exporter", f = "Exporter.kt", l = {130, 132}, m = "exportTemplate")
public final class ExportTemplateContinuation extends ContinuationImpl {
    public final Exporter exporter;
    public int label;
    // The value or failure from the last resume, which exportMedia reads back when it re-enters.
    public Object result;

    public ExportTemplateContinuation(Exporter exporter, Continuation<? super ExportTemplateContinuation> continuation) {
        super((Continuation) continuation);
        this.exporter = exporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.exporter.exportMedia(null, this);
    }
}
