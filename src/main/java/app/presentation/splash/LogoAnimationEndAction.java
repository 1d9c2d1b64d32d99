/*
 * Runs when the unveil text fade ends. It sets assetsLoaded on SplashActivity and calls
 * navigateToHomeIfReady, which SplashStateObserver also calls after setting syncCompleted.
 */
package app.presentation.splash;

import com.quadatro.app.presentation.scenes.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogoAnimationEndAction extends Lambda implements Function0 {
    public final SplashActivity activity;

    public LogoAnimationEndAction(SplashActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        SplashActivity splashActivity = this.activity;
        splashActivity.assetsLoaded = true;
        splashActivity.navigateToHomeIfReady();
        return Unit.INSTANCE;
    }
}
