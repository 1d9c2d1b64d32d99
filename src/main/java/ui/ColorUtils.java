package ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.properties.ReadOnlyProperty;

/**
 * Fragment view bindings, colour text and short messages.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The view with this id in the fragment's view, looked up on each read (the view may be recreated). */
    public static <V extends View> ReadOnlyProperty<Fragment, V> bindView(Fragment fragment, int id) {
        return (thisRef, property) -> thisRef.requireView().findViewById(id);
    }

    public static <V extends View> ReadOnlyProperty<Fragment, V> viewById(Fragment fragment, int id) {
        return bindView(fragment, id);
    }

    /** The same lookup as bindView, under the name dialogs use. */
    public static <V extends View> ReadOnlyProperty<Fragment, V> viewDelegate(Fragment fragment, int id) {
        return bindView(fragment, id);
    }

    /** The manager the fragment is added to, or null when it is not added. */
    public static FragmentManager findFragmentManager(Fragment fragment) {
        return fragment.isAdded() ? fragment.getParentFragmentManager() : null;
    }

    /** Tints the drawable with the colour. */
    public static void tint(android.graphics.drawable.Drawable drawable, int color) {
        drawable.setTint(color);
    }

    /** The colour as "#AARRGGBB". */
    public static String toHexString(int color) {
        return String.format("#%08X", color);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
