/*
 * A function reference bound to a folder picker dialog: for a clicked position it first passes the
 * index to the dialog's folder callback, then dismisses the dialog.
 */
package app.gallery2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FolderClickHandler extends FunctionReferenceImpl implements Function1 {
    public FolderClickHandler(FolderPickerDialog dialog) {
        super(1, dialog, FolderPickerDialog.class, "onItemClicked", "onItemClicked(I)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        FolderPickerDialog dialog = (FolderPickerDialog) this.receiver;
        dialog.onFolderClicked.invoke(intValue);
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
