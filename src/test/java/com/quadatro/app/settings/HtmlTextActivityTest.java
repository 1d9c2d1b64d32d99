/*
 * Both tests sync the configs, open HtmlTextActivity with the "privacy" config id through its
 * newIntent factory, and wait until the WebView's shadow records a loadDataWithBaseURL call. They
 * then check the HTML that was passed: that it contains the privacy text, and that with the app
 * following a light system mode it carries no white text rule.
 */
package com.quadatro.app.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlTextActivityTest {

    @Test
    public void showsThePrivacyPageOfTheStore() throws Exception {
        Screens.databaseWithConfigs();
        HtmlTextActivity activity = Robolectric.buildActivity(HtmlTextActivity.class,
                HtmlTextActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "privacy")).setup().get();
        WebView webView = activity.findViewById(R.id.wv_content);
        // The page is loaded asynchronously, so the test waits until a load has been recorded.
        Screens.idleUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The HTML is the assertion message, so a failure prints the page.
        assertTrue(html, html.contains("Privacy"));
    }

    @Test
    public void aLightDeviceFollowedByTheAppGetsTheTextWithoutWhiteStyling() throws Exception {
        Screens.databaseWithConfigs();
        // The default night mode is static, so it stays set in this process after the test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        HtmlTextActivity activity = Robolectric.buildActivity(HtmlTextActivity.class,
                HtmlTextActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "privacy")).setup().get();
        WebView webView = activity.findViewById(R.id.wv_content);
        Screens.idleUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertFalse(html, html.contains("color: #fff"));
    }
}
