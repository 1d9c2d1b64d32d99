/*
 * Shared no-op see-all callback; MySpaceView starts with it, so the show methods can invoke
 * onSeeAllClicked before any listener is set.
 */
package app.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultOnSeeAllClicked extends Lambda<Unit> implements Function0<Unit> {

    public static final DefaultOnSeeAllClicked INSTANCE = new DefaultOnSeeAllClicked();

    public DefaultOnSeeAllClicked() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
