/*
 * Shared no-argument action that does nothing and returns Unit, used in place of an omitted
 * restore action given to the collections adapter.
 */
package app.collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyRestoreAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyRestoreAction INSTANCE = new EmptyRestoreAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public EmptyRestoreAction() {
        super(0);
    }
}
