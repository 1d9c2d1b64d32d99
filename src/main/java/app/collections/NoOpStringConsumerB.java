/*
 * One-argument callback that ignores its value and returns Unit; its shared INSTANCE is the
 * default for the template click callback.
 */
package app.collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpStringConsumerB extends Lambda implements Function1 {
    public static final NoOpStringConsumerB INSTANCE = new NoOpStringConsumerB();

    public NoOpStringConsumerB() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
