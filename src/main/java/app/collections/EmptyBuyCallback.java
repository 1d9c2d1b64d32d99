/*
 * Shared one-argument callback that ignores its String and returns Unit, used in place of an
 * omitted buy callback, which goes to the detail panel.
 */
package app.collections;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyBuyCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final EmptyBuyCallback INSTANCE = new EmptyBuyCallback();

    @Override
    public Unit invoke(@NonNull String it) {
        return Unit.INSTANCE;
    }

    public EmptyBuyCallback() {
        super(1);
    }
}
