/*
 * Singleton two-argument lambda that unboxes both arguments as Numbers, discards the values and
 * returns Unit. A non-Number argument throws ClassCastException.
 */
package app.media3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpFunction2 extends Lambda implements Function2 {
    public final static NoOpFunction2 instance = new NoOpFunction2();

    public NoOpFunction2() {
        super(2);
    }

    @Override
    public Object invoke(Object a, Object b) {
        ((Number)a).intValue();
        ((Number)b).intValue();
        return Unit.INSTANCE;
    }
}
