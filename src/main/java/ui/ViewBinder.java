package ui;

import android.app.Activity;
import android.view.View;

import kotlin.Lazy;

/** Lazy view lookups for activities; see {@link ContextUtils#findView}. */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static <V extends View> Lazy<V> bindView(Activity activity, int id) {
        return ContextUtils.findView(activity, id);
    }
}
