/*
 * Turns a Glide bitmap load into one callback: the loaded bitmap goes straight to onBitmapReady,
 * and the transition is ignored.
 */
package bitmaps;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target that hands the loaded bitmap to onBitmapReady. */
public abstract class BitmapCallback extends CustomTarget<Bitmap> {

    public abstract void onBitmapReady(Bitmap bitmap);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onBitmapReady(resource);
    }

    /**
     * Does nothing here, so a subclass that keeps the bitmap must stop using it itself once the
     * load is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
