/*
 * Shows a dialog built from the dialog_contact_us layout that closes on a touch outside it. The
 * constructor creates a view delegate for each of its two buttons through ColorUtils.bindView, and
 * the static block builds the property array whose entries the getters pass to those delegates.
 * Once the view exists, onViewCreated gives both buttons a ContactDialogClickListener, with action
 * 0 for the contact button and 1 for cancel, and that listener does the work and dismisses the
 * dialog.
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

public final class ContactDialog extends BaseDialogFragment {
    /**
     * Property metadata handed to each delegate's getValue: index 0 matches contactButton and
     * index 1 matches cancelButton, so reordering the array means changing both getters.
     */
    public static final kotlin.reflect.KProperty[] properties;
    public static final Companion Companion;
    public final kotlin.properties.ReadOnlyProperty contactButton;
    public final kotlin.properties.ReadOnlyProperty cancelButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws at once if a null inflater is passed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getDialog may return null, so the touch-outside setting is applied only when a dialog
        // exists.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

        // attachToRoot is false, so the returned view is not added to container here; the fragment
        // framework attaches it.
        return inflater.inflate(R.layout.dialog_contact_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The action codes matter: ContactDialogClickListener treats 0 as the email request and
        // any other value as a plain dismiss.
        this.getContactButton().setOnClickListener(new ContactDialogClickListener(this, 0));
        this.getCancelButton().setOnClickListener(new ContactDialogClickListener(this, 1));
    }

    private final View getContactButton() {
        return (View) this.contactButton.getValue(this, properties[0]);
    }

    private final View getCancelButton() {
        return (View) this.cancelButton.getValue(this, properties[1]);
    }

    static {
        kotlin.reflect.KProperty[] props = new kotlin.reflect.KProperty[2];
        kotlin.jvm.internal.PropertyReference1Impl contactButtonRef = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContactDialog.class), "contactButton", "getContactButton()Landroid/view/View;");
        props[0] = kotlin.jvm.internal.Reflection.property1(contactButtonRef);
        kotlin.jvm.internal.PropertyReference1Impl cancelButtonRef = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContactDialog.class), "cancelButton", "getCancelButton()Landroid/view/View;");
        props[1] = kotlin.jvm.internal.Reflection.property1(cancelButtonRef);
        properties = props;
        Companion = new Companion(null);
    }

    /**
     * The delegates are created per instance, before any view exists, and are first read in
     * onViewCreated.
     */
    public ContactDialog() {
        this.contactButton = ColorUtils.bindView(this, R.id.tv_contact);
        this.cancelButton = ColorUtils.bindView(this, R.id.tv_cancel);
    }

    /**
     * Empty holder kept in the static Companion field; both constructors do nothing and the marker
     * argument is ignored.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public interface ContactListener {
        /**
         * Called by the rating dialog when the rating is not five stars.
         */
        void onContactRequested();
    }

}
