/*
 * Injection entry point for SplashActivity; SplashStartListener casts the generated component to
 * this.
 */
package app.presentation.splash;

import com.quadatro.app.presentation.scenes.splash.SplashActivity;

public interface SplashInjector {
    void inject(SplashActivity splashActivity);
}
