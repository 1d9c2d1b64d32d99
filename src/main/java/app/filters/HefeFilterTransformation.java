/*
 * Wraps a HefeFilter made from Resources and gives the transformation a fixed identity: each
 * instance writes the same key bytes into a digest, equals any other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.gpufilter.HefeFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HefeFilterTransformation extends BaseFilterTransformation2<HefeFilter> {
    static {
        new Companion(null);
    }

    public HefeFilterTransformation(Resources resources) {
        // The superclass call must come first, so the resources null check below only runs after
        // the filter has been constructed from them.
        super(new HefeFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Every instance adds identical key bytes, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.HefeFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HefeFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant because equals accepts any instance.
        return 922134569;
    }

    @Override
    public String toString() {
        return "HefeFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
