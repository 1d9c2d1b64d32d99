package app.media3;

import ol.m_2;

/**
 * Lazily creates the long click listener that starts dragging the item.
 */
public final class DragStartInitializer extends m_2 implements nl.a_2 {

    public final MediaItemView owner;

    /**
     * Returns a new DragListener bound to owner on each call.
     */
    @Override
    public Object invoke() {
        MediaItemView item = owner;
        return new DragListener(item);
    }

    public DragStartInitializer(MediaItemView owner) {
        super(0);
        this.owner = owner;
    }
}
