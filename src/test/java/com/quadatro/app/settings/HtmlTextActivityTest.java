package com.quadatro.app.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;
import com.quadatro.app.presentation.scenes.settings.HtmlTextViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HtmlTextActivityTest {

    @Test
    public void showsThePrivacyPageOfTheStore() throws Exception {
        UnveilDatabase db = Screens.databaseWithConfigs();
        ActivityController<HtmlTextActivity> controller = Robolectric.buildActivity(HtmlTextActivity.class,
                HtmlTextActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "privacy"));
        HtmlTextActivity activity = controller.get();
        activity.injected = true; // the activity has no injected fields
        Screens.bindViewModel(activity, HtmlTextViewModel.class, () -> new HtmlTextViewModel(Screens.getConfigUseCase(db)));
        controller.setup();
        WebView webView = activity.findViewById(R.id.wv_content);
        Screens.idleUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Privacy"));
    }
}
