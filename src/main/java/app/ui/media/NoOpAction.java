package app.ui.media;

import dl.p_2;

/**
 * Shared action that does nothing. It is the default end action in startAnimationWithDefaults.
 */
public final class NoOpAction extends ol.m_2 implements nl.a_2 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return p_2.a;
    }
}
