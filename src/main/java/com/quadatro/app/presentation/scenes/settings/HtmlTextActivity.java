/*
 * Displays HTML text for a config id in a WebView. The id travels in an intent extra set by the
 * companion. onCreate reads it, falling back to "terms", and starts the config load on the view
 * model. Each value posted to the view model's LiveData reaches showHtml, which wraps it for night
 * mode and loads it into the WebView.
 */
package com.quadatro.app.presentation.scenes.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelLazy;

import com.quadatro.app.R;

import app.presentation.htmltext.HtmlTextActivityBase;
import app.presentation.htmltext.HtmlTextConfigContinuation;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;


import ui.ContextUtils;

/**
 * Shows a configured HTML text. Start it with {@link Companion#createIntent}.
 */
public final class HtmlTextActivity extends HtmlTextActivityBase {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}

        /**
         * The id is stored under the same key that onCreate reads; a null id leads to the "terms"
         * fallback.
         */
        public final Intent createIntent(Context context, String configId) {
            Intent intent = new Intent(context, HtmlTextActivity.class);
            intent.putExtra("argument.config_id", configId);
            return intent;
        }

        /** The name the settings rows call. */
        public final Intent newIntent(Context context, String configId) {
            return createIntent(context, configId);
        }
    }

    public final Lazy<View> backButton;
    public final Lazy<WebView> webView;
    public final Lazy<HtmlTextViewModel> viewModelDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry slide from the right; finish pairs it with the exit to the right.
        overridePendingTransition(R.anim.enter_from_right, R.anim.no_anim);
        setContentView(R.layout.activity_html_text);
        backButton.getValue().setOnClickListener(view -> finish());
        HtmlTextViewModel viewModel = viewModelDelegate.getValue();
        String configIdForString = getIntent().getStringExtra("argument.config_id");
        String configName = configIdForString == null ? "terms" : configIdForString;

        viewModel.launch(new HtmlTextConfigContinuation(viewModel, configName, null));
        // Colour 0 is fully transparent, which lets what lies behind the WebView show through the
        // night-mode page's transparent body.
        webView.getValue().setBackgroundColor(0);
        // Observing with this activity as owner delivers values only while it is active, and each
        // value replaces the loaded page.
        viewModelDelegate.getValue()._configState.observe(this, this::showHtml);
    }

    public HtmlTextActivity() {
        super();
        HtmlTextActivity$ViewModelFactoryProvider vmFactoryProvider = new HtmlTextActivity$ViewModelFactoryProvider(this);
        // The view model uses the default factory and default creation extras, with the store
        // taken from this activity.
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HtmlTextViewModel.class), new HtmlTextActivity$ViewModelStoreProvider(this), vmFactoryProvider, this::getDefaultViewModelCreationExtras);
        this.backButton = ContextUtils.findView(this, R.id.iv_back_button);
        this.webView = ContextUtils.findView(this, R.id.wv_content);
    }

    /**
     * In night mode the text goes into a page with white text on a transparent background.
     */
    public final void showHtml(String text) {
        // Only the night bits of uiMode are compared; in day mode the text is loaded unchanged.
        String html = (getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
                ? "<html><head><style type=\"text/css\">body{color: #fff; background-color: #00000000;}</style></head><body>"
                + text + "</body></html>" : text;
        // There is no base URL and no history URL, and the content is declared as UTF-8 HTML.
        webView.getValue().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right);
    }
}
