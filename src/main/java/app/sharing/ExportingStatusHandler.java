/*
 * Reacts to each export state the fragment collects from its view model by adjusting the
 * fragment's views and dialog. The fragment is the bound receiver, and invoke casts the first
 * argument to the state and applies one of four cases, ignoring any other state. Idle resets the
 * sheet to its interactive form, Preparing locks it and shows progress, progress updates move the
 * bar, and a finished export to the device announces the saved file and closes the sheet.
 */
package app.sharing;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.quadatro.app.R;
import com.quadatro.app.presentation.views.buttons.SelectableButtonWithText;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

import ui.ColorUtils;
import ui.ContextUtils;

public final class ExportingStatusHandler extends AdaptedFunctionReference implements Function2 {
    public ExportingStatusHandler(ExportFragment exportFragment) {
        super(2, exportFragment, ExportFragment.class, "handleExportingStatus", "handleExportingStatus(Lcom/quadatro/app/presentation/scenes/editor/export/ExportViewModel$ExportingState;)V", 4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExportViewModel.ExportState exportingState = (ExportViewModel.ExportState) obj;
        Continuation continuation = (Continuation) obj2;
        ExportFragment exportFragment = (ExportFragment) this.receiver;
        Objects.requireNonNull(exportFragment);
        // Idle clears the previous selection and reinstalls the click listeners for the page
        // option, the collection option and the cancel icon, so they are set afresh each time the
        // state returns to Idle.
        if (Intrinsics.areEqual(exportingState, ExportViewModel.ExportState.Idle.INSTANCE)) {
            View view = exportFragment.selectedButton;
            if (view != null) {
                view.setSelected(false);
            }
            exportFragment.getPageOption().setOnClickListener(new ExportClickListener(exportFragment, 0));
            exportFragment.getCollectionOption().setOnClickListener(new ExportClickListener(exportFragment, 1));
            ((View) exportFragment.cancelProgress$delegate.getValue(exportFragment, ExportFragment.$$delegatedProperties[9])).setOnClickListener(new ExportClickListener(exportFragment, 2));
            exportFragment.updateProgress(0);
            // All option buttons return to full opacity and become clickable again, undoing the
            // dimming done in Preparing.
            Iterator<View> iterator = ViewGroupKt.getChildren(exportFragment.getExportOptionsLayout()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                View next = iterator.next();
                next.setAlpha(1.0f);
                next.setEnabled(true);
            }
            exportFragment.getPageOption().setEnabled(true);
            exportFragment.getCollectionOption().setEnabled(true);
            ((View) exportFragment.progressLayout$delegate.getValue(exportFragment, ExportFragment.$$delegatedProperties[6])).setVisibility(View.GONE);
            // getDialog can be null when the fragment is not showing as a dialog, hence the check.
            // In Idle the sheet can again be dismissed by back or by an outside touch.
            Dialog dialog = exportFragment.getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
            }
        } else if (Intrinsics.areEqual(exportingState, ExportViewModel.ExportState.Preparing.INSTANCE)) {
            Iterator<View> iterator = ViewGroupKt.getChildren(exportFragment.getExportOptionsLayout()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                // The cast holds because renderExportOptions adds only SelectableButtonWithText
                // children to this layout. Every button is disabled; only the one stored in
                // selectedButton stays selected and fully opaque, and the rest drop to alpha 0.21.
                SelectableButtonWithText button = (SelectableButtonWithText) iterator.next();
                button.setEnabled(false);
                button.setSelected(Intrinsics.areEqual(exportFragment.selectedButton, button));
                button.setAlpha(button.isSelected() ? 1.0f : 0.21f);
            }
            exportFragment.getPageOption().setEnabled(false);
            exportFragment.getCollectionOption().setEnabled(false);
            ((View) exportFragment.progressLayout$delegate.getValue(exportFragment, ExportFragment.$$delegatedProperties[6])).setVisibility(View.VISIBLE);
            Dialog dialog2 = exportFragment.getDialog();
            if (dialog2 != null) {
                // While preparing, the user cannot cancel the sheet by back or by an outside
                // touch.
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.setCancelable(false);
            }
        } else if (exportingState instanceof ExportViewModel.ExportState.IsExportingToDevice) {
            exportFragment.updateProgress(((ExportViewModel.ExportState.IsExportingToDevice) exportingState).getProgressPercentage());
        } else if (exportingState instanceof ExportViewModel.ExportState.ExportToDeviceDone) {
            // The message is shown on the activity's root view, found through
            // ContextUtils.getRootView, and its action passes the exported file to
            // UriClickListener.
            Uri uri = ((ExportViewModel.ExportState.ExportToDeviceDone) exportingState).getExportedFile();
            FragmentActivity activity = exportFragment.getActivity();
            View rootView = null;
            if (activity != null) {
                rootView = ContextUtils.getRootView(activity);
            }
            if (rootView != null) {
                String string = rootView.getContext().getString(R.string.saved);
                final Snackbar snackbar = Snackbar.make(rootView, string, 0);
                String string2 = rootView.getContext().getString(R.string.open);
                final UriClickListener uriClickListener = new UriClickListener(exportFragment, uri);
                snackbar.setAction(string2, uriClickListener);
                int color = rootView.getResources().getColor(R.color.colorPrimary, null);
                snackbar.setActionTextColor(color);
                // The duration set here replaces the one given to make: ten seconds, or 10,000 ms.
                snackbar.setDuration((int) TimeUnit.SECONDS.toMillis(10L));
                snackbar.show();
                exportFragment.dismiss();
            } else {
                // Without a root view, a toast reports the save instead, and this branch does not
                // dismiss the sheet.
                Context requireContext = exportFragment.requireContext();
                String string3 = exportFragment.getString(R.string.saved);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.saved)");
                ColorUtils.showToast(requireContext, string3);
            }
        }
        // States other than these four reach this point unchanged, and the handler always
        // completes with Unit.
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
