/*
 * Glide transformation that stretches a bitmap to the exact requested size, ignoring its aspect
 * ratio.
 */
package app.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class FillTransform extends BitmapTransformation {
    public static final byte[] ID_BYTES =
            "com.quadatro.app.presentation.utils.graphics.GlideFillTransform".getBytes(Charset.forName("UTF-8"));

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight) {
            // Skipped when the size already matches, so the input comes back as-is. filter=false
            // scales without bilinear filtering.
            toTransform = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, false);
        }
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only this fixed byte string feeds the disk cache key, so every instance yields the same
        // key.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object other) {
        // All instances are equal and share one constant hash, so Glide treats any two as the same
        // transformation for caching.
        return other instanceof FillTransform;
    }

    @Override
    public int hashCode() {
        return -1967263175;
    }
}
