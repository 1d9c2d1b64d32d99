/*
 * Gives each dialog fragment a plain dialog that paints its status and navigation bars with the
 * colorPrimaryDark resource every time it is shown.
 */
package ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.quadatro.app.R;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

abstract public class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final StatusBarDialog dialog = new StatusBarDialog(requireContext());
        return dialog;
    }

    public static final class StatusBarDialog extends Dialog {

        @Override
        public void show() {
            // The colours are applied after super.show, once the dialog's window is displayed.
            // Each getWindow result is null-checked because a dialog may have no window.
            super.show();
            int statusBarColor = getContext().getResources().getColor(
                    R.color.colorPrimaryDark,
                    null
            );
            final Window window1 = getWindow();
            if (window1 != null) {
                window1.setStatusBarColor(statusBarColor);
            }
            final Window window2 = getWindow();
            if (window2 != null) {
                window2.setNavigationBarColor(statusBarColor);
            }
        }

        public StatusBarDialog(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }
}
