/*
 * Keeps a pool of mutable bitmaps so export code can reuse buffers of a given size and config
 * instead of allocating new ones. Callers take a bitmap with acquire, hand it back with release,
 * and finally call recycleAll to free everything still pooled. All three methods lock the same
 * pool instance.
 */
package app.export2;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapPool {
    /**
     * The set keeps insertion order, so acquire returns the oldest matching bitmap, and releasing
     * the same bitmap twice stores it only once.
     */
    public final Set<Bitmap> bitmaps = new LinkedHashSet();

    public final synchronized void recycleAll() {
        Set<Bitmap> set = this.bitmaps;
        // only bitmaps that are not recycled yet get recycled
        Iterator it = kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(set), NotRecycledFilter.INSTANCE).iterator();
        while (it.hasNext()) {
            ((Bitmap) it.next()).recycle();
        }
        // The set is emptied after recycling, so acquire can never return a recycled bitmap.
        set.clear();
    }

    public final synchronized Bitmap acquire(int width, int height, Bitmap.Config config) {
        Intrinsics.checkNotNullParameter(config, "config");
        Bitmap match = null;
        Iterator<Bitmap> it = this.bitmaps.iterator();
        while (it.hasNext()) {
            Bitmap candidate = it.next();
            if (candidate.getWidth() == width && candidate.getHeight() == height && candidate.getConfig() == config) {
                match = candidate;
                break;
            }
        }
        Bitmap bitmap = match;
        // A hit is taken out of the pool, so the caller holds it alone until release. A miss, such
        // as a first request for a given size, gets a new allocation instead.
        if (bitmap != null) {
            this.bitmaps.remove(bitmap);
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, config);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(width, height, config)");
        }
        return bitmap;
    }

    public final synchronized void release(Bitmap bitmap) {
        // A recycled or immutable bitmap cannot be erased or drawn into again, so it is refused
        // rather than pooled.
        boolean valid = !bitmap.isRecycled() && bitmap.isMutable();
        if (!valid) {
            throw new IllegalArgumentException("Trying to recycle invalid bitmap".toString());
        }
        // pooled bitmaps are cleared to opaque black
        bitmap.eraseColor(-16777216);
        this.bitmaps.add(bitmap);
    }
}
