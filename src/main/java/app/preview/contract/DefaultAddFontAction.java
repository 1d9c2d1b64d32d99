/*
 * A no-op action that returns Unit. TextToolsView starts with it in onAddFontClicked, so an
 * add-font click does nothing until a handler is set.
 */
package app.preview.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultAddFontAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultAddFontAction INSTANCE = new DefaultAddFontAction();

    public DefaultAddFontAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
