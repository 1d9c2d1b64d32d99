/*
 * Shared no-argument action that does nothing and returns Unit, used in place of an omitted close
 * action in CollectionsTabView.
 */
package app.collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyCloseAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyCloseAction INSTANCE = new EmptyCloseAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public EmptyCloseAction() {
        super(0);
    }
}
