package app.zallato;

import com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity;

/**
 * Injection entry point that generatedComponent() is cast to in ZallaToBaseActivity.inject.
 */
public interface ZallaToInjector {
    void inject(ZallaToActivity activity);
}
