/*
 * Kotlin function reference of arity 1, bound to a fragment. Invoke casts its argument to Tag,
 * forwards it to onTagSelected and returns Unit.
 */
package adapter;

import app.editor.items.Tag;

import kotlin.Unit;

public final class TagSelectedReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
	public TagSelectedReference(SelectTemplateBottomSheetFragment fragment) {
		super(1, fragment, SelectTemplateBottomSheetFragment.class, "onTagSelected", "onTagSelected(Lcom/quadatro/app/domain/model/items/Tag;)V", 0);
	}


	public Object invoke(Object value) {
		Tag tag = (Tag) value;
		((SelectTemplateBottomSheetFragment) this.receiver).onTagSelected(tag);
		return Unit.INSTANCE;
	}
}
