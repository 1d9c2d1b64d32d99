/*
 * Bound no-argument action for a ReorderPagesDialog: it tells the dialog's listener, if one is
 * attached, that a template was selected, then closes the dialog.
 */
package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to the dialog's addTemplate action.
public final class AddTemplateFunction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        ReorderPagesDialog dialog = (ReorderPagesDialog) receiver;
        TemplateListener templateListener = dialog.listener;
        if (templateListener != null) {
            templateListener.onTemplateSelected();
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public AddTemplateFunction(ReorderPagesDialog dialog) {
        // The receiver passed here is the dialog that invoke() later casts back and uses.
        super(0, dialog, ReorderPagesDialog.class, "addTemplate", "addTemplate()V", 0);
    }
}
