/*
 * Shows a dialog from the dialog_dark_mode layout that a touch outside cannot close, so it ends
 * through its OK button. DarkModeDialogBase passes the instance to DarkModeDialogInjector.inject
 * when it attaches, and the shared preferences helper is then read through a getter that fails
 * while the field is unset. The constructor creates view delegates for the OK button and a skip
 * checkbox, the static block builds their property array, and onViewCreated gives the OK button a
 * DialogClickHandler built with this dialog.
 */
package app.clicks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadatro.app.R;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;
import java.util.Objects;
import ui.AppPreferences;
import ui.ColorUtils;

public final class DarkModeDialog extends DarkModeDialogBase {
    /**
     * Index 0 is read by getOkButton; index 1 describes the checkbox under the name skip, with a
     * CheckBox getter signature.
     */
    public static final kotlin.reflect.KProperty[] properties;
    public final kotlin.properties.ReadOnlyProperty okButton;
    public final kotlin.properties.ReadOnlyProperty skipCheckBox;
    /**
     * Public mutable field that must be set before getSharedPreferencesHelper is called.
     */
    public AppPreferences sharedPreferencesHelper;
    public AnalyticsManager analyticsManager;
    /**
     * Filled once in the static block with an empty holder.
     */
    public static final DarkModeDialog.Companion Companion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // false: tapping outside leaves the dialog open.
            dialog.setCanceledOnTouchOutside(false);
        }

        return inflater.inflate(R.layout.dialog_dark_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The handler receives the whole dialog, not only the button.
        this.getOkButton().setOnClickListener(new DialogClickHandler(this));
    }

    public final AppPreferences getSharedPreferencesHelper() {
        // If the helper is still null, control passes to
        // Intrinsics.throwUninitializedPropertyAccessException with the field name. The throw null
        // ends that path, so null is never returned.
        AppPreferences helper = this.sharedPreferencesHelper;
        if (helper != null) {
            return helper;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
            throw null;
        }
    }

    private final View getOkButton() {
        return (View) this.okButton.getValue(this, properties[0]);
    }

    static {
        kotlin.reflect.KProperty[] props = new kotlin.reflect.KProperty[2];
        kotlin.jvm.internal.PropertyReference1Impl okButtonRef = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DarkModeDialog.class), "okButton", "getOkButton()Landroid/view/View;");
        props[0] = kotlin.jvm.internal.Reflection.property1(okButtonRef);
        kotlin.jvm.internal.PropertyReference1Impl skipRef = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DarkModeDialog.class), "skip", "getSkip()Landroid/widget/CheckBox;");
        props[1] = kotlin.jvm.internal.Reflection.property1(skipRef);
        properties = props;
        Companion = new DarkModeDialog.Companion(null);
    }

    /**
     * The OK button delegate uses R.id.tv_ok and the checkbox delegate uses R.id.cb_skip.
     */
    public DarkModeDialog() {
        this.okButton = ColorUtils.bindView(this, R.id.tv_ok);
        this.skipCheckBox = ColorUtils.bindView(this, R.id.cb_skip);
    }

    /**
     * Holder with no members; the marker constructor ignores its argument.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
