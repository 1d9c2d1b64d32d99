/*
 * Injection entry point that HtmlTextActivityInjector casts the generated component to.
 */
package app.presentation.htmltext;

import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;

public interface HtmlTextActivityComponent {
    void injectHtmlTextActivity(HtmlTextActivity activity);
}
