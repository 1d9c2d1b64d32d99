package app.template.renderer;

import android.view.View;

public interface ItemClickListener {
    void onItemClicked(View view);
    /**
     * A media container was dropped on another: the drop target's view id, then the dragged one's.
     */
    void onSizeChanged(int width, int height);

    /** A tap (not a long press) on a media container with no media. */
    default void onEmptyMediaClicked(View view) {
    }
}
