/*
 * Wraps FontsView's handling of a pick in the UNVEIL picker as a one-argument function. invoke
 * casts the argument to Font and requires it to be non-null. It then clears the custom picker's
 * selection and forwards the font to onFontSelected.
 */
package app.editor.textformat;

import app.editor.items.Font;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UnveilFontSelectionHandler extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object p1) {

        Font font = (Font) p1;
        Intrinsics.checkNotNullParameter(font, "p0");

        FontsView.clearCustomSelection((FontsView) this.receiver, font);

        return Unit.INSTANCE;
    }

    public UnveilFontSelectionHandler(FontsView fontsView) {
        super(1, fontsView, FontsView.class, "onUnveilFontSelected", "onUnveilFontSelected(Lcom/quadatro/app/domain/model/items/Font;)V", 0);
    }
}
