package app.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded bitmap to {@link #onResourceReady(Bitmap)} and keeps
 * nothing when the load is cleared (the image loader's target).
 */
public abstract class ResourceTarget extends CustomTarget<Bitmap> {

    public abstract void onResourceReady(Bitmap resource);

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
