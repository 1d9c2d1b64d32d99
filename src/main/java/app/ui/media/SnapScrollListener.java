package app.ui.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.Unit;

public final class SnapScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The SnapHelper instance used to determine the position of the snapped Item.
     */
    public final SnapHelper snapHelper;

    /**
     * The mode used to determine when the listener should receive update callback.
     */
    public NotifyMode behaviour;

    /**
     * The listener that should receive update callback.
     */
    public kotlin.jvm.functions.Function1<? super Integer, Unit> callback;

    /**
     * The most recent selected position.
     */
    public int lastPosition;

    /**
     * Listener to detect if the selected position changes and notify it to the callback.
     *
     * @param snapHelper the SnapHelper instance used to determine the position of the snapped Item.
     * @param behaviour the mode used to determine when the listener should receive update callback.
     * @param callback the listener that should receive update callback.
     */
    public SnapScrollListener(final SnapHelper snapHelper, final NotifyMode behaviour, final kotlin.jvm.functions.Function1<? super Integer, Unit> callback) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapHelper, "snapHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(behaviour, "behaviour");
        this.snapHelper = snapHelper;
        this.behaviour = behaviour;
        this.callback = callback;
        // Starting at -1 means the first snapped position found, even 0, counts as a change and is
        // reported.
        this.lastPosition = -1;
    }

    // Default-argument constructor: bit 2 defaults the behaviour, bit 4 leaves the callback null.
    public SnapScrollListener(final SnapHelper snapHelper, final NotifyMode behaviour, final kotlin.jvm.functions.Function1 callback, final int mask, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(snapHelper, (mask & 2) != 0 ? NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE : behaviour, (mask & 4) != 0 ? null : callback);
    }

    /**
     * Determines and notifies the new position if it has changed.
     *
     * @param recyclerView the RecyclerView containing the new position.
     */
    public final void notifyPosition(final RecyclerView recyclerView) {
        final int layoutPosition;

        /**
         * Find the position of the snapped Item.
         */
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView;
        if (layoutManager != null && (snapView = snapHelper.findSnapView(layoutManager)) != null) {
            layoutPosition = layoutManager.getPosition(snapView);
        }
        else {
            // With no layout manager or no snapped view the position is -1. The callback then
            // receives -1, and the next real position is reported again.
            layoutPosition = -1;
        }

        /**
         * If the layout position is different from the last position, notify the callback.
         */
        if (lastPosition != layoutPosition) {
            // lastPosition is updated even when no callback is set. A callback attached later is
            // told only about the next change, not the current position.
            final kotlin.jvm.functions.Function1<? super Integer, Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke(layoutPosition);
            }
            lastPosition = layoutPosition;
        }
    }

    /**
     * Describes the mode used to determine when the listener should receive update callback.
     */
    public enum NotifyMode {
        /**
         * Notify the callback on every scroll event.
         */
        NOTIFY_ON_SCROLL,
        /**
         * Notify the callback when scrolling has come to rest.
         */
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. Because behaviour is mutable, switching modes
        // takes effect on the next scroll event.
        if (behaviour == NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == 0) {
            notifyPosition(recyclerView);
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // This runs on every scroll step, but notifyPosition reports only when the snapped
        // position actually changes.
        if (behaviour == NotifyMode.NOTIFY_ON_SCROLL) {
            notifyPosition(recyclerView);
        }
    }
}
