package app.ui.media;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import app.state.r_2;
import app.state.x_2;
import app.state.z_2;

import com.google.android.material.tabs.TabLayout;

import dl.p_2;

import java.util.Arrays;

/**
 * Extension functions for SeekBar, TabLayout, EditText and TextView.
 */
public final class WidgetExtensionsKt {

    /**
     * Extension function for SeekBar. Bits 1, 2 and 4 of the mask replace onStart, onChanged and onEnd with no-op callbacks.
     */
    public static void addSeekBarListener(final SeekBar seekBar, final nl.l_2 onStart, final nl.l_2 onChanged, final nl.l_2 onEnd, final int mask) {
        final int useDefaultStart = mask & 0x1;
        nl.l_2 endAction = onEnd;
        nl.l_2 startAction;
        if (useDefaultStart != 0) {
            startAction = SeekStartNoOp.INSTANCE;
        }
        else {
            startAction = onStart;
        }
        final int useDefaultChanged = mask & 0x2;
        nl.l_2 changedAction;
        if (useDefaultChanged != 0) {
            changedAction = SeekChangeNoOp.INSTANCE;
        }
        else {
            changedAction = onChanged;
        }
        if ((mask & 0x4) != 0x0) {
            endAction = SeekStopNoOp.INSTANCE;
        }
        ol.l_2.e(seekBar, "<this>");
        ol.l_2.e(startAction, "onStart");
        ol.l_2.e(changedAction, "onChanged");
        ol.l_2.e(endAction, "onEnd");
        // The arguments are passed in constructor order (progress, start, stop), not the order of
        // this method's parameters. A SeekBar holds one listener, so this replaces any earlier
        // one.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(changedAction, startAction, endAction));
    }

    /**
     * Extension function for TabLayout.
     */
    public static final void addTabSelectedListener(final TabLayout tabLayout, final nl.l_2<? super TabLayout.g_2, p_2> callback) {
        ol.l_2.e(tabLayout, "<this>");
        // Only c forwards to the callback, and a and b do nothing. The callback is not checked for
        // null, so a null one fails only when c fires.
        final TabLayout.d_2 listener = new TabLayout.d_2() {

            public void a(final TabLayout.g_2 tab) {
            }

            public void b(final TabLayout.g_2 tab) {
            }

            public void c(final TabLayout.g_2 tab) {
                callback.invoke(tab);
            }
        };
        // Each call creates a new listener object, so this check never matches an earlier call's
        // listener. Repeated calls stack callbacks.
        if (!tabLayout.U.contains(listener)) {
            tabLayout.U.add(listener);
        }
    }

    /**
     * Extension function for EditText.
     */
    public static final x_2<String> textChanges(final EditText editText) {
        ol.l_2.e(editText, "<this>");
        // The state starts empty, not with the field's current text. It changes only after the
        // first edit.
        final r_2 state = z_2.a("");
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                state.setValue(String.valueOf(editable));
            }
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            }
        });
        return state;
    }

    /**
     * Extension function for TextView.
     */
    public static final void setHtmlText(final TextView textView, final int resId, final String... args) {
        ol.l_2.e(textView, "<this>");
        Spanned fromHtml;
        if (Build.VERSION.SDK_INT >= 24) {
            // args are substituted into the string before the HTML is parsed, so markup inside
            // args is parsed too. API 24 and newer use the overload that takes flags.
            fromHtml = Html.fromHtml(textView.getContext().getString(resId, Arrays.copyOf(args, args.length)), 63);
        }
        else {
            fromHtml = Html.fromHtml(textView.getContext().getString(resId, Arrays.copyOf(args, args.length)));
        }
        textView.setText(fromHtml);
    }
}
