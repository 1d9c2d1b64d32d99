/*
 * Hilt entry point that injects FaqItemDetailsActivity; FaqItemDetailsLifecycleCallback reaches it
 * by casting the component.
 */
package app.faq;

import com.quadatro.app.presentation.scenes.settings.faq.FaqItemDetailsActivity;

public interface FaqItemDetailsInjector {
    void inject(FaqItemDetailsActivity faqItemDetailsActivity);
}
