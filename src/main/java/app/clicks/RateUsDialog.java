/*
 * Shows a rating dialog that taps outside can close, and wires its OK and cancel views to
 * RatingDialogClickListener. The views come from bindView delegates, read with the KProperty
 * entries built in the static block. Indexes 0 to 2 of delegatedProperties must therefore stay
 * aligned with okButton, cancelButton and ratingBar. On attach, the host context becomes the
 * contact listener when it implements ContactDialog.ContactListener.
 */
package app.clicks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadatro.app.R;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import ui.ColorUtils;
import kotlin.reflect.KProperty;

/**
 * Dialog asking the user to rate the app.
 */
public final class RateUsDialog extends RatingDialogBase {

    public static final KProperty[] delegatedProperties;
    public static final Companion Companion;

    public AnalyticsManager analyticsManager;
    public ContactDialog.ContactListener listener;

    public final ReadOnlyProperty okButton = ColorUtils.bindView(this, R.id.tv_ok);
    public final ReadOnlyProperty cancelButton = ColorUtils.bindView(this, R.id.tv_cancel);
    public final ReadOnlyProperty ratingBar = ColorUtils.bindView(this, R.id.rb_app_rating);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog can be null here, for example when the fragment is not shown as a dialog,
        // hence the check. When a dialog is present, touching outside it cancels it.
        Dialog v0 = super.getDialog();
        if (v0 != null) {
            v0.setCanceledOnTouchOutside(true);
        }
        return inflater.inflate(R.layout.dialog_rate_us, container, false);
    }

    /**
     * One click-listener class serves both buttons, told apart by the second argument: 0 for OK, 1
     * for cancel.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((View) this.okButton.getValue(this, delegatedProperties[0])).setOnClickListener(
                new RatingDialogClickListener(this, 0)
        );
        ((View) this.cancelButton.getValue(this, delegatedProperties[1])).setOnClickListener(
                new RatingDialogClickListener(this, 1)
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // instanceof is also false for a null context, so a host that lacks the interface leaves
        // listener null rather than keeping one from an earlier attach.
        if (context instanceof ContactDialog.ContactListener) {
            this.listener = (ContactDialog.ContactListener) context;
        } else {
            this.listener = null;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }

    static {
        // The order here fixes the indexes used in onViewCreated: 0 is okButton, 1 is
        // cancelButton, 2 is ratingBar.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl okButtonProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(RateUsDialog.class), "okButton", "getOkButton()Landroid/view/View;");
        properties[0] = okButtonProperty;
        PropertyReference1Impl cancelButtonProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(RateUsDialog.class),
                "cancelButton",
                "getCancelButton()Landroid/view/View;");

        properties[1] = cancelButtonProperty;
        PropertyReference1Impl ratingBarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(RateUsDialog.class),
                "ratingBar",
                "getRatingBar()Landroidx/appcompat/widget/AppCompatRatingBar;");

        properties[2] = ratingBarProperty;
        delegatedProperties = properties;
        Companion = new Companion(null);
    }
}
