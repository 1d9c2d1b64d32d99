/*
 * Predicate for Kotlin sequence filters that keeps only bitmaps not yet recycled.
 * BitmapPool.recycleAll uses it so that recycle is never called on a bitmap that is already
 * recycled.
 */
package app.export2;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NotRecycledFilter extends Lambda implements Function1 {
    public static final NotRecycledFilter INSTANCE = new NotRecycledFilter();

    public NotRecycledFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "it");
        return Boolean.valueOf(!bitmap.isRecycled());
    }
}
