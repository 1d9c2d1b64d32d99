/*
 * Receives each list of the user's fonts as a suspending callback and makes it the current value
 * of the state flow passed in, replacing the previous list; it never suspends and returns Unit at
 * once.
 */
package collectors;

import app.editor.items.Font;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Puts each list of the user's own fonts into FontHolder.customFonts. */
public final class CustomFontsUpdater implements Function2<List<Font>, Continuation<? super Unit>, Object> {
    private final MutableStateFlow<List<Font>> customFonts;

    public CustomFontsUpdater(MutableStateFlow<List<Font>> customFonts) {
        this.customFonts = customFonts;
    }

    @Override
    public Object invoke(List<Font> fonts, Continuation<? super Unit> continuation) {
        this.customFonts.setValue(fonts);
        return Unit.INSTANCE;
    }
}
