/*
 * Click listener for the settings screen whose kind field selects one action. Kinds 0 to 8 close
 * the screen, open the terms or privacy text pages, start the gallery for a result, clear input
 * focus, open the subscription or FAQ screens, show the rate-us dialog or compose a support email.
 * Any other kind shares the app through a chooser. Several cases call clearInputFocus on the
 * activity before acting.
 */
package app.presentation.htmltext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;
import com.quadatro.app.presentation.scenes.settings.SettingsActivity;
import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;

import app.clicks.RateUsDialog;

import androidx.core.app.ShareCompat.IntentBuilder;

public final class SettingsClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so the activity is stored for every kind.
        switch (kind) {
            default:
                this.activity = activity; break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsActivity activity = this.activity;
                activity.finish();
                return;
            }
            case 1: {
                final Activity activity = this.activity;
                // HtmlTextActivity receives the key "terms" here; case 2 passes "privacy" to the
                // same factory.
                activity.startActivity(HtmlTextActivity.Companion.newIntent(activity, "terms"));
                return;
            }
            case 2: {
                final Activity activity = this.activity;
                activity.startActivity(HtmlTextActivity.Companion.newIntent(activity, "privacy"));
                return;
            }
            case 3: {
                final Activity activity = this.activity;
                // The gallery is started by class name with request code 23, so its result comes
                // back to the settings activity's onActivityResult under that code.
                activity.startActivityForResult(new Intent().setClassName(activity, "com.quadatro.app.presentation.scenes.gallery.GalleryActivity"), 23);
                return;
            }
            case 4: {
                final SettingsActivity activity = this.activity;
                activity.clearInputFocus();
                return;
            }
            case 5: {
                final SettingsActivity activity = this.activity;
                // Because the activity is named by a string, renaming the subscription class is
                // not caught at compile time.
                activity.startActivity(new Intent().setClassName(activity, "com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity"));
                return;
            }
            case 6: {
                final SettingsActivity activity = this.activity;
                activity.startActivity(new Intent(activity, FaqActivity.class));
                return;
            }
            case 7: {
                final SettingsActivity activity = this.activity;
                activity.clearInputFocus();
                new RateUsDialog().show(activity.getSupportFragmentManager(), "rate_us");
                return;
            }
            case 8: {
                final SettingsActivity activity = this.activity;
                activity.clearInputFocus();
                // SENDTO with a bare mailto: URI targets apps that handle mail links. The
                // recipient address and the subject come from string resources.
                Intent intent =
                        (new Intent("android.intent.action.SENDTO"))
                                .setData(Uri.parse("mailto:"))
                                .putExtra("android.intent.extra.EMAIL",
                                        new String[]{activity.getString(R.string.contact_email)})
                                .putExtra("android.intent.extra.SUBJECT",
                                        activity.getString(R.string.title_email));

                // Without a matching app, startActivity would throw ActivityNotFoundException, so
                // in that case the click does nothing.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                SettingsActivity activity = this.activity;
                activity.clearInputFocus();
                // share the app through a chooser
                IntentBuilder builder = new IntentBuilder(activity);
                builder.setType("text/plain");
                builder.setChooserTitle(activity.getString(R.string.share_title));
                // share_text takes the package name as its format argument.
                String text = activity.getString(R.string.share_text, activity.getPackageName());
                builder.setText(text);
                Context context = activity;
                // getIntent returns the builder's own intent, so these edits change what the
                // chooser wraps: the action is set to SEND and any stream extra is removed.
                builder.getIntent().setAction("android.intent.action.SEND");
                builder.getIntent().removeExtra("android.intent.extra.STREAM");
                Intent intent = builder.getIntent();
                // Clearing the clip data together with the flag below leaves a plain text share
                // with no attached content.
                intent.setClipData(null);
                // drop the read-URI grant flag
                intent.setFlags(intent.getFlags() & ~1);
                // createChooserIntent wraps the edited intent and adds the share_title chooser
                // title.
                context.startActivity(builder.createChooserIntent());
                return;
            }
        }
    }
}
