/*
 * Kotlin function reference of arity 1 bound to a fragment and labelled onTemplateSelected. Invoke
 * does not call that method: it casts its argument to String, launches a SelectTemplateBlock on
 * the fragment's view model with a null third argument, and returns Unit.
 */
package adapter;

import com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel;

import kotlin.Unit;

public final class TemplateSelectedReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
	public TemplateSelectedReference(SelectTemplateBottomSheetFragment fragment) {
		super(1, fragment, SelectTemplateBottomSheetFragment.class, "onTemplateSelected", "onTemplateSelected(Ljava/lang/String;)V", 0);
	}

	// hands the selected template id to the fragment's view model
	public Object invoke(Object value) {
		String templateId = (String) value;
		SelectTemplateViewModel viewModel = ((SelectTemplateBottomSheetFragment) this.receiver).getViewModel();
		viewModel.launch(new SelectTemplateBlock(viewModel, templateId, null));
		return Unit.INSTANCE;
	}
}
