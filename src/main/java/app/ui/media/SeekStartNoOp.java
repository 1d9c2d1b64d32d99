package app.ui.media;

import dl.p_2;

/**
 * Ignores the progress value. The Number cast throws if invoke is given anything else.
 */
public final class SeekStartNoOp extends ol.m_2 implements nl.l_2 {

    public static final SeekStartNoOp INSTANCE = new SeekStartNoOp();

    public SeekStartNoOp() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ((Number)value).intValue();
        return p_2.a;
    }
}
