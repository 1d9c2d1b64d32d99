/*
 * Wraps a WaldenFilter made from Resources and gives the transformation a fixed identity: every
 * instance writes the same key bytes into a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import gpufilter.WaldenFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaldenFilterTransformation extends BaseFilterTransformation2<WaldenFilter> {
    static {
        new Companion(null);
    }

    public WaldenFilterTransformation(Resources resources) {
        // Java needs the superclass call first, so the resources null check on the next line runs
        // only after the filter has already been built.
        super(new WaldenFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Same key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.WaldenFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WaldenFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Fixed value because equals treats all instances as equal.
        return 2041957400;
    }

    @Override
    public String toString() {
        return "WaldenFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
