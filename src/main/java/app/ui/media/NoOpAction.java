/*
 * Singleton zero-argument function that does nothing and returns Unit; startAnimationWithDefaults
 * uses it when no end action is given.
 */
package app.ui.media;

import kotlin.Unit;

public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
