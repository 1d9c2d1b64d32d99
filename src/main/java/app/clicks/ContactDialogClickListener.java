/*
 * Handles clicks for ContactDialog's two buttons, choosing the behaviour from the action code
 * given at construction: 0 opens an email draft to the app's contact address, and any other value
 * just closes the dialog.
 */
package app.clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quadatro.app.R;

public final class ContactDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ContactDialog owner;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ContactDialog this_ = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                // A SENDTO intent with a bare mailto: URI limits the choice to mail apps; the
                // recipient goes in EXTRA_EMAIL as a one-element array and the subject comes from
                // R.string.title_email.
                final Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{this_.getString(R.string.contact_email)});
                intent.putExtra("android.intent.extra.SUBJECT", this_.getString(R.string.title_email));
                // Only start the mail app if one can handle the intent
                if (intent.resolveActivity(this_.requireContext().getPackageManager()) != null) {
                    this_.startActivity(intent);
                }

                // Dismiss runs whether or not a mail app was found.
                this_.dismiss();
                break;
            }
            default: {
                ContactDialog this_ = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.dismiss();
                break;
            }
        }

    }

    public ContactDialogClickListener(ContactDialog ownerVal, int actionVal) {
        this.action = actionVal;
        this.owner = ownerVal;
    }
}
