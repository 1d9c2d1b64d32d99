/*
 * Shows a dialog from the dialog_permission_denied layout with a single OK button; a touch outside
 * also closes it. The constructor creates the button's view delegate, the static block builds the
 * one-entry property array that getOkButton passes to it, and onViewCreated attaches a
 * DialogClickHandler built with this dialog.
 */
package app.clicks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadatro.app.R;
import java.util.Objects;
import ui.ColorUtils;
import ui2.BaseDialogFragment;

public final class PermissionDeniedDialog extends BaseDialogFragment {
    /**
     * One entry only: index 0 for okButton.
     */
    public static final kotlin.reflect.KProperty[] properties;
    public static final Companion Companion;
    public final kotlin.properties.ReadOnlyProperty okButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // true: a touch outside closes the dialog without the button.
            dialog.setCanceledOnTouchOutside(true);
        }

        return inflater.inflate(R.layout.dialog_permission_denied, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The delegate is read only here, after onCreateView has produced the view.
        this.getOkButton().setOnClickListener(new DialogClickHandler(this));
    }

    private final View getOkButton() {
        return (View) this.okButton.getValue(this, properties[0]);
    }

    static {
        kotlin.reflect.KProperty[] props = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl okButtonRef = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PermissionDeniedDialog.class), "okButton", "getOkButton()Landroid/view/View;");
        props[0] = kotlin.jvm.internal.Reflection.property1(okButtonRef);
        properties = props;
        Companion = new Companion(null);
    }

    public PermissionDeniedDialog() {
        // Delegate for R.id.tv_ok, created before any view exists and read in onViewCreated.
        this.okButton = ColorUtils.bindView(this, R.id.tv_ok);
    }

    /**
     * Empty holder; the marker argument is ignored.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
