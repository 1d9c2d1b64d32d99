/*
 * Shared two-argument function, used through INSTANCE, that takes two numbers, does nothing with
 * them and returns Unit.
 */
package filters.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IntPairIgnorer extends Lambda implements Function2 {
    public static final IntPairIgnorer INSTANCE;

    static {
        IntPairIgnorer instance = new IntPairIgnorer();
        INSTANCE = instance;
    }

    public IntPairIgnorer() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments are unboxed as Number, so a null or non-numeric argument throws before
        // Unit is returned.
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        return Unit.INSTANCE;
    }
}
