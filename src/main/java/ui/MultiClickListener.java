package ui;

import android.os.SystemClock;
import android.view.View;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click times are kept per view in a WeakHashMap, so a listener never keeps a detached view alive.
 */
public abstract class MultiClickListener implements View.OnClickListener {
    public final Map<View, List<Long>> clickTimes;
    public final int requiredClicks;

    public abstract void onMultiClick(View view);

    public MultiClickListener() {
        this(0, 1, null);
    }

    public MultiClickListener(int i) {
        this.requiredClicks = i;
        this.clickTimes = new WeakHashMap();
    }

    public MultiClickListener(int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 0 of the mask is set, the argument is ignored and five clicks are required.
        this((i2 & 1) != 0 ? 5 : i);
    }

    /* Records the click and fires onMultiClick once enough clicks were recorded and the last one came within a second. */
    @Override // android.view.View.OnClickListener
    public void onClick(View clickedView) {
        Intrinsics.checkNotNullParameter(clickedView, "clickedView");
        List<Long> times = this.clickTimes.get(clickedView);
        // The previous click is read before the current one is recorded, so the very first click
        // never fires.
        Long lastClickTime = times == null ? null : CollectionsKt.lastOrNull(times);
        long currentTime = SystemClock.uptimeMillis();
        if (this.clickTimes.get(clickedView) == null) {
            this.clickTimes.put(clickedView, CollectionsKt.mutableListOf(new Long[]{Long.valueOf(currentTime)}));
        } else {
            List<Long> list = this.clickTimes.get(clickedView);
            if (list != null) {
                if (lastClickTime != null && Math.abs(currentTime - lastClickTime.longValue()) >= 1000) {
                    list.clear();
                }
                list.add(Long.valueOf(currentTime));
            }
        }
        List<Long> current = this.clickTimes.get(clickedView);
        int size = current != null ? current.size() : 0;
        // Only the gap to the previous click is timed; a slower gap drops the earlier clicks, so size
        // counts only the current fast series. With 5 required, clicks at 0, 3000, 6000, 6500 and
        // 6800 ms do not fire.
        if (lastClickTime != null && Math.abs(currentTime - lastClickTime.longValue()) < 1000 && size >= this.requiredClicks) {
            List<Long> list2 = this.clickTimes.get(clickedView);
            if (list2 != null) {
                // The list is cleared before the callback, so the next series starts from zero.
                list2.clear();
            }
            onMultiClick(clickedView);
        }
    }
}
