/*
 * Shared one-argument callback that ignores its String and returns Unit, used in place of an
 * omitted template callback given to both the adapter and the detail panel.
 */
package app.collections;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyTemplateCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final EmptyTemplateCallback INSTANCE = new EmptyTemplateCallback();

    @Override
    public Unit invoke(@NonNull String it) {
        return Unit.INSTANCE;
    }

    public EmptyTemplateCallback() {
        super(1);
    }
}
