/*
 * Glide listener for the splash logo. When the image is ready, it sets the GIF to play once and
 * registers LogoAnimationTarget to continue after that play. Returning false in both callbacks
 * leaves Glide's own handling in place, so the target still receives the resource or the error. On
 * a failed load the logo chain never starts, so this path never sets assetsLoaded.
 */
package app.presentation.splash;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.quadatro.app.presentation.scenes.splash.SplashActivity;

public final class SplashImageListener implements RequestListener {
    public final SplashActivity activity;

    public SplashImageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast requires every loaded resource to be a GifDrawable.
        GifDrawable gifDrawable = (GifDrawable)resource;
        if (gifDrawable != null) {
            gifDrawable.setLoopCount(1);
            LogoAnimationTarget callback = new LogoAnimationTarget(this.activity);
            gifDrawable.registerAnimationCallback(callback);
        }

        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
