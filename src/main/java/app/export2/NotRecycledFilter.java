package app.export2;

import android.graphics.Bitmap;

import app.func.l_2;

import ol.m_2;

/**
 * True for bitmaps not yet recycled. recycleAll uses it so that recycle is never called on the
 * same bitmap twice.
 */
public final class NotRecycledFilter extends m_2 implements l_2 {
    public static final NotRecycledFilter INSTANCE = new NotRecycledFilter();

    public NotRecycledFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        ol.l_2.e(bitmap, "it");
        return Boolean.valueOf(!bitmap.isRecycled());
    }
}
