package app.template.renderer;

import android.view.View;

public interface ItemClickListener {
    void onItemClicked(View view);
    /**
     * Reports a new size, width first, then height.
     */
    void onSizeChanged(int width, int height);

    /** A tap (not a long press) on a media container with no media. */
    default void onEmptyMediaClicked(View view) {
    }
}
