/*
 * A no-op that runPendingDisplay puts in place after it runs a queued opener, so later measure
 * passes do not run that opener again.
 */
package app.preview.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultMenuCloseAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultMenuCloseAction INSTANCE = new DefaultMenuCloseAction();

    public DefaultMenuCloseAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
