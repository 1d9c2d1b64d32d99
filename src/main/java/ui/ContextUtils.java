package ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Small context and activity helpers: lazy view lookups, screen size, toasts and permissions.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The view with this id in the activity's layout, looked up on first use (after setContentView). */
    public static <V extends View> Lazy<V> findView(Activity activity, int id) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> activity.findViewById(id));
    }

    public static <V extends View> Lazy<V> bindView(Activity activity, int id) {
        return findView(activity, id);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /** The height of the editor's bottom sheets: the lower two fifths of the screen. */
    public static int getBottomSheetHeight(Context context) {
        return getScreenHeight(context) * 2 / 5;
    }

    /** False for a null context and for an activity (also behind wrappers) that is finishing or destroyed. */
    public static boolean isContextValid(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static boolean isAlive(Context context) {
        return isContextValid(context);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The activity's content frame (android.R.id.content). */
    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The root of the activity's own layout: the first child of the content frame. */
    public static View getRootView(Activity activity) {
        android.view.ViewGroup content = (android.view.ViewGroup) getContentView(activity);
        return content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }

    public static View findRootView(Activity activity) {
        return getRootView(activity);
    }

    /**
     * Asks for the permissions not granted yet. True when all are granted already, false when a
     * request was made (its answer arrives in onRequestPermissionsResult with this request code).
     */
    public static boolean requestPermissionsIfNeeded(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
