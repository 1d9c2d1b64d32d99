/*
 * A no-op opener that TextToolsView puts in pendingDisplay at first and on keyboard clicks, so
 * running the queue then shows no menu.
 */
package app.preview.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultMenuAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultMenuAction INSTANCE = new DefaultMenuAction();

    public DefaultMenuAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
