/*
 * Context-available callback that injects the HTML text activity's members by casting the base's
 * generated component to HtmlTextActivityComponent.
 */
package app.presentation.htmltext;

import android.content.Context;

import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;

public class HtmlTextActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HtmlTextActivityBase activity;

    public HtmlTextActivityInjector(HtmlTextActivityBase activity) {
        this.activity = activity;
    }
    @Override
    public void onContextAvailable(Context context) {
        HtmlTextActivityBase activity = this.activity;
        // inject only once, on the first context callback
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips injection. The cast
            // below requires the base instance to be an HtmlTextActivity.
            activity.injected = true;
            ((HtmlTextActivityComponent) activity.generatedComponent()).injectHtmlTextActivity((HtmlTextActivity) activity);
        }
    }
}
