package app.export2;

import gl.d_2;

import il.c_2;

import il.e_2;

/**
 * Suspension state for Exporter.exportMedia. Each resumed result is stored here before re-entry.
 */
@e_2(c = "com.quadatro.app.presentation.utils.export.Exporter", f = "Exporter.kt", l = {130, 132}, m = "exportTemplate")
public final class ExportTemplateContinuation extends c_2 {
    public final Exporter exporter;
    public int label;
    public Object result;

    public ExportTemplateContinuation(Exporter exporter, d_2<? super ExportTemplateContinuation> continuation) {
        super((d_2) continuation);
        this.exporter = exporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters exportMedia with null and this object to continue from the saved label.
        return Exporter.exportMedia(this.exporter, null, this);
    }
}
