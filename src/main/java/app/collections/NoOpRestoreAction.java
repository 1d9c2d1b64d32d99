/*
 * Zero-argument callback that does nothing but return Unit; its shared INSTANCE stands in when no
 * restore callback is given.
 */
package app.collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpRestoreAction extends Lambda implements Function0 {
    public static final NoOpRestoreAction INSTANCE = new NoOpRestoreAction();

    public NoOpRestoreAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
