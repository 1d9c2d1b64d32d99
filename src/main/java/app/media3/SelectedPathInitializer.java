/*
 * Lazy initializer for the view's selection path: on first request it creates a Path, lets the
 * owner fill it with a rectangle sized from its layout params, and returns it for reuse.
 */
package app.media3;

import android.graphics.Path;

import kotlin.jvm.internal.Lambda;

/**
 * Lazily builds the rectangular selection path of the item.
 */
public final class SelectedPathInitializer extends Lambda implements kotlin.jvm.functions.Function0 {

    public final MediaItemView owner;

    @Override
    public Object invoke() {
        Path path = new Path();
        this.owner.buildRectPath(path);
        return path;
    }

    public SelectedPathInitializer(MediaItemView owner) {
        super(0);
        this.owner = owner;
    }
}
