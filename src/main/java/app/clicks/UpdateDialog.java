/*
 * Shows a dialog from the dialog_application_update layout with a restart button; a touch outside
 * also closes it. UpdateDialogBase passes the instance to UpdateDialogInjector.injectUpdateDialog
 * when it attaches. The constructor creates the restart button's delegate, the static block builds
 * its one-entry property array, and onViewCreated attaches a DialogClickHandler built with this
 * dialog.
 */
package app.clicks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.update.AppUpdater;
import com.quadatro.app.R;
import java.util.Objects;
import ui.ColorUtils;

public final class UpdateDialog extends UpdateDialogBase {
    public static final kotlin.reflect.KProperty[] properties;
    /**
     * Public AppUpdater reference, null until it is assigned from outside this class.
     */
    public AppUpdater helper;
    public final kotlin.properties.ReadOnlyProperty restartButton;
    public static final UpdateDialog.Companion Companion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // true: tapping outside closes the dialog.
            dialog.setCanceledOnTouchOutside(true);
        }

        return inflater.inflate(R.layout.dialog_application_update, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The delegate is read only here, after onCreateView has produced the view.
        this.getRestartButton().setOnClickListener(new DialogClickHandler(this));
    }

    private final View getRestartButton() {
        return (View) this.restartButton.getValue(this, properties[0]);
    }

    static {
        kotlin.reflect.KProperty[] props = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl restartButtonRef = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UpdateDialog.class), "restartButton", "getRestartButton()Landroid/view/View;");
        props[0] = kotlin.jvm.internal.Reflection.property1(restartButtonRef);
        properties = props;
        Companion = new UpdateDialog.Companion(null);
    }

    public UpdateDialog() {
        // Delegate for R.id.tv_restart, read through properties[0].
        this.restartButton = ColorUtils.bindView(this, R.id.tv_restart);
    }

    /**
     * Empty holder; the marker constructor ignores its argument.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
