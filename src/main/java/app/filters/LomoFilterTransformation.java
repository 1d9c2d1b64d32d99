/*
 * Wraps a LomoFilter made from Resources and gives the transformation a fixed identity: every
 * instance writes the same key bytes into a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.gpufilter.LomoFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LomoFilterTransformation extends BaseFilterTransformation2<LomoFilter> {
    static {
        new Companion(null);
    }

    public LomoFilterTransformation(Resources resources) {
        // The superclass call must come first, so the resources null check below runs only after
        // the filter has been constructed from them.
        super(new LomoFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Every instance adds identical key bytes, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.LomoFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LomoFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant because equals accepts any instance.
        return 842652498;
    }

    @Override
    public String toString() {
        return "LomoFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
