/*
 * Does nothing but unbox its Number argument and return Unit; addSeekBarListener uses it for onEnd
 * when mask bit 4 is set.
 */
package app.ui.media;

import kotlin.Unit;

public final class SeekStopNoOp extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final SeekStopNoOp INSTANCE = new SeekStopNoOp();

    public SeekStopNoOp() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ((Number)value).intValue();
        return Unit.INSTANCE;
    }
}
