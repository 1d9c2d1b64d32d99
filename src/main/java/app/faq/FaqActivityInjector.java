/*
 * Hilt entry point that injects FaqActivity; FaqActivityLifecycleCallback casts the activity's
 * component to it.
 */
package app.faq;

import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;

public interface FaqActivityInjector {
    void inject(FaqActivity faqActivity);
}
