package app.ui.media;

import dl.p_2;

/**
 * Ignores the progress value. The Number cast throws if invoke is given anything else.
 */
public final class SeekChangeNoOp extends ol.m_2 implements nl.l_2 {

    public static final SeekChangeNoOp INSTANCE = new SeekChangeNoOp();

    public SeekChangeNoOp() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ((Number)value).intValue();
        return p_2.a;
    }
}
