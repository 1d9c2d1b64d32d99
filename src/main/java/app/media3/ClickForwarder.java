/*
 * Passes each click to MediaItemView.handleClick together with the stored handler view.
 */
package app.media3;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final int classId;
    public final MediaItemView handler;

    public ClickForwarder(MediaItemView handler, int classId) {
        this.classId = classId;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // The switch has no case labels, so every classId value reaches the default branch.
        switch (this.classId) {
            default:
                MediaItemView.handleClick(this.handler, view);
                return;
        }
    }
}
