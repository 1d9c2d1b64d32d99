/*
 * Base for Glide bitmap transformations whose subclasses supply applyFilter: transform resolves
 * the target size, takes Glide's bitmap pool, runs the filter with the application context and
 * wraps any new bitmap in a pooled resource. Subclasses can use interpolate to map a percent onto
 * a float range, and can override setIntensity, which does nothing here.
 */
package app.filters;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public abstract class BaseFilterTransformation implements Transformation<Bitmap>, ImageFilter {
    /**
     * Returns the filtered bitmap; returning the input object itself makes transform hand back the
     * original resource unchanged.
     */
    public abstract Bitmap applyFilter(Context context, BitmapPool bitmapPool, Bitmap bitmap, int width, int height);

    public final float interpolate(int percent, float start, float end) {
        // Linear: 50 percent between 0.2 and 1.0 gives 0.8 * 50 / 100 + 0.2 = 0.6; values outside
        // 0 to 100 extrapolate past the ends.
        return ((end - start) * ((float) percent)) / 100.0f + start;
    }

    public void setIntensity(int intensity) {
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Context ctx = context;
        Resource<Bitmap> result = resource;
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(result, "resource");
        // Util.isValidDimensions accepts positive sizes or Target.SIZE_ORIGINAL; anything else
        // falls through to the exception below.
        if (Util.isValidDimensions(outWidth, outHeight)) {
            BitmapPool bitmapPool = Glide.get(ctx).getBitmapPool();
            Intrinsics.checkNotNullExpressionValue(bitmapPool, "get(context).bitmapPool");
            Object obj = resource.get();
            Intrinsics.checkNotNullExpressionValue(obj, "resource.get()");
            Bitmap bitmap = (Bitmap) obj;
            // Integer.MIN_VALUE stands for the original size, so the bitmap's own size is used
            int width = outWidth == Integer.MIN_VALUE ? bitmap.getWidth() : outWidth;
            int height = outHeight == Integer.MIN_VALUE ? bitmap.getHeight() : outHeight;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            Bitmap applyFilter = applyFilter(applicationContext, bitmapPool, bitmap, width, height);
            // Only a different bitmap is wrapped with the pool; if the filter returns the same
            // object, the incoming resource is returned as is.
            if (!Intrinsics.areEqual(bitmap, applyFilter)) {
                result = BitmapResource.obtain(applyFilter, bitmapPool);
                Intrinsics.checkNotNull(result);
            }
            return result;
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
}
