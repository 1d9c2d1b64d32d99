/*
 * Shared no-op close callback; MySpaceView starts with it, so invoking onCloseClicked before a
 * listener is set does nothing and returns Unit.
 */
package app.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultOnCloseClicked extends Lambda<Unit> implements Function0<Unit> {

    public static final DefaultOnCloseClicked INSTANCE = new DefaultOnCloseClicked();

    public DefaultOnCloseClicked() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
