/*
 * Injection hook that ContextAvailableListener uses to fill a PremiumCollectionActivity's
 * dependencies.
 */
package app.premium;

import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;

public interface ActivityInjector {
    void inject(PremiumCollectionActivity activity);
}
