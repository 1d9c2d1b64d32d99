/*
 * Shows a dialog from the dialog_premium_collection layout that a touch outside cannot close,
 * leaving the OK button to end it. PremiumDialogBase passes the instance to
 * PremiumCollectionDialogInjector.inject when it attaches. The constructor creates delegates for
 * the OK button and a skip checkbox, the static block builds the matching property array, and
 * onViewCreated attaches a DialogClickHandler built with this dialog.
 */
package app.clicks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadatro.app.R;
import java.util.Objects;
import ui.AppPreferences;
import ui.ColorUtils;

public final class PremiumCollectionDialog extends PremiumDialogBase {
    /**
     * Index 0 feeds getOkButton; index 1 describes the checkbox as skip, with a CheckBox getter
     * signature.
     */
    public static final kotlin.reflect.KProperty[] properties;
    public final kotlin.properties.ReadOnlyProperty okButton;
    public final kotlin.properties.ReadOnlyProperty skipCheckBox;
    /**
     * Public field with no getter here, read directly, and null until something assigns it.
     */
    public AppPreferences sharedPreferencesHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // false: tapping outside leaves the dialog open.
            dialog.setCanceledOnTouchOutside(false);
        }

        return inflater.inflate(R.layout.dialog_premium_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.getOkButton().setOnClickListener(new DialogClickHandler(this));
    }

    private final View getOkButton() {
        return (View) this.okButton.getValue(this, properties[0]);
    }

    static {
        // Unlike the sibling dialogs, no Companion is created in this block.
        kotlin.reflect.KProperty[] props = new kotlin.reflect.KProperty[2];
        kotlin.jvm.internal.PropertyReference1Impl okButtonRef = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PremiumCollectionDialog.class), "okButton", "getOkButton()Landroid/view/View;");
        props[0] = kotlin.jvm.internal.Reflection.property1(okButtonRef);
        kotlin.jvm.internal.PropertyReference1Impl skipRef = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PremiumCollectionDialog.class), "skip", "getSkip()Landroid/widget/CheckBox;");
        props[1] = kotlin.jvm.internal.Reflection.property1(skipRef);
        properties = props;
    }

    public PremiumCollectionDialog() {
        this.okButton = ColorUtils.bindView(this, R.id.tv_ok);
        // The checkbox delegate uses R.id.cb_skip; the OK button delegate uses R.id.tv_ok.
        this.skipCheckBox = ColorUtils.bindView(this, R.id.cb_skip);
    }
}
