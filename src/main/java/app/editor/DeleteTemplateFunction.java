/*
 * Kotlin function object bound to a ReorderPagesDialog. Given a Template, it asks the dialog's
 * EditPagesViewModel to launch a TemplateDeletion for that template.
 */
package app.editor;

import app.model.Template;

import com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteTemplateFunction extends FunctionReferenceImpl implements Function1 {
    public DeleteTemplateFunction(ReorderPagesDialog bottomSheetFragment) {
        // Arity 1; the dialog passed here becomes the receiver that invoke casts back.
        super(1, bottomSheetFragment, ReorderPagesDialog.class, "deleteTemplate", "deleteTemplate(Lcom/quadatro/app/domain/model/Template;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Template p1 = (Template) o;
        Intrinsics.checkNotNullParameter(p1, "p0");
        ReorderPagesDialog dialog = (ReorderPagesDialog) this.receiver;
        EditPagesViewModel model = dialog.getViewModel();
        // Templates without an id have nothing stored to delete.
        String id = p1.id;
        if (id != null) {
            model.launch(new TemplateDeletion(model, id, p1, null));
        }
        // Unit is returned whether or not a deletion was launched.
        return Unit.INSTANCE;
    }
}
