/*
 * Helpers that attach widget listeners and forward events to Kotlin functions: seek bar progress
 * and touch tracking through SeekBarListener, tab selection, EditText content exposed as a
 * StateFlow, and HTML-formatted string resources set on a TextView. The tab and text listeners are
 * added on every call and never removed here, while the seek bar's single listener is replaced.
 */
package app.ui.media;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;

import java.util.Arrays;

/**
 * Extension functions for SeekBar, TabLayout, EditText and TextView.
 */
public final class WidgetExtensionsKt {

    /**
     * Extension function for SeekBar. Bits 1, 2 and 4 of the mask replace onStart, onChanged and onEnd with no-op callbacks.
     */
    public static void addSeekBarListener(final SeekBar seekBar, final kotlin.jvm.functions.Function1 onStart, final kotlin.jvm.functions.Function1 onChanged, final kotlin.jvm.functions.Function1 onEnd, final int mask) {
        final int useDefaultStart = mask & 0x1;
        kotlin.jvm.functions.Function1 endAction = onEnd;
        kotlin.jvm.functions.Function1 startAction;
        if (useDefaultStart != 0) {
            startAction = SeekStartNoOp.INSTANCE;
        }
        else {
            startAction = onStart;
        }
        final int useDefaultChanged = mask & 0x2;
        kotlin.jvm.functions.Function1 changedAction;
        if (useDefaultChanged != 0) {
            changedAction = SeekChangeNoOp.INSTANCE;
        }
        else {
            changedAction = onChanged;
        }
        if ((mask & 0x4) != 0x0) {
            endAction = SeekStopNoOp.INSTANCE;
        }
        // Defaults are chosen before these checks, so a null callback passes when its mask bit is
        // set and throws otherwise.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startAction, "onStart");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changedAction, "onChanged");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endAction, "onEnd");
        // SeekBarListener takes the progress callback first, then start and stop, so changedAction
        // leads; onStart and onEnd receive the bar's progress at the moment tracking begins or
        // ends.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(changedAction, startAction, endAction));
    }

    /**
     * Extension function for TabLayout.
     */
    public static final void addTabSelectedListener(final TabLayout tabLayout, final kotlin.jvm.functions.Function1<? super TabLayout.Tab, Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabLayout, "<this>");
        final TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {

            public void onTabReselected(final TabLayout.Tab tab) {
            }

            public void onTabUnselected(final TabLayout.Tab tab) {
            }

            // Only selection is forwarded; reselecting the current tab or leaving a tab triggers
            // nothing.
            public void onTabSelected(final TabLayout.Tab tab) {
                callback.invoke(tab);
            }
        };
        tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Extension function for EditText.
     */
    public static final StateFlow<String> textChanges(final EditText editText) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "<this>");
        // Starts with an empty string, not the field's current content, and changes only after the
        // next edit. StateFlow skips values equal to the current one, so text set back to the same
        // string emits nothing new.
        final MutableStateFlow state = StateFlowKt.MutableStateFlow("");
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<this>");
        Spanned fromHtml;
        if (Build.VERSION.SDK_INT >= 24) {
            // The args are formatted into the string before parsing, so markup inside them is
            // parsed as HTML too. API 24 and later use the overload with flags; older versions use
            // the one-argument form.
            fromHtml = Html.fromHtml(textView.getContext().getString(resId, Arrays.copyOf(args, args.length)), 63);
        }
        else {
            fromHtml = Html.fromHtml(textView.getContext().getString(resId, Arrays.copyOf(args, args.length)));
        }
        textView.setText(fromHtml);
    }
}
