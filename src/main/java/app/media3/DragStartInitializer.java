package app.media3;

import kotlin.jvm.internal.Lambda;

/**
 * Lazily creates the long click listener that starts dragging the item.
 */
public final class DragStartInitializer extends Lambda implements kotlin.jvm.functions.Function0 {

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
