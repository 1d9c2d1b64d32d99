/*
 * Wraps FontPickerView.setFonts as a two-argument function so it can be passed to Flow.onEach.
 * invoke takes the emitted list and a continuation, hands the list to the picker it was built
 * with, and returns Unit without suspending.
 */
package app.editor.textformat;

import app.fonts.FontPickerView;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.reflect.KProperty;

public final class SetFontsReference extends AdaptedFunctionReference implements Function2 {


    @Override
    public Object invoke(Object p1, Object p2) {

        List fonts = (List) p1;
        Continuation continuation = (Continuation) p2;

        // The picker is the receiver captured at construction, and each emission replaces its
        // whole list.
        FontPickerView fontPickerView = (FontPickerView) this.receiver;
        KProperty[] properties = FontsView.propertyDelegates;
        fontPickerView.setFonts(fonts);

        return Unit.INSTANCE;
    }

    public SetFontsReference(FontPickerView fontPickerView) {
        super(2, fontPickerView, FontPickerView.class, "setFonts", "setFonts(Ljava/util/List;)V", 4);
    }
}
