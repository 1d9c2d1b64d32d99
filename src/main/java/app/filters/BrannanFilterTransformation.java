/*
 * Wraps a BrannanFilter made from Resources and gives the transformation a fixed identity: all
 * instances write the same key bytes into a digest, compare equal to each other and share one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.gpufilter.BrannanFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrannanFilterTransformation extends BaseFilterTransformation2<BrannanFilter> {
    static {
        new Companion(null);
    }

    public BrannanFilterTransformation(Resources resources) {
        // Java needs the superclass call first, so the resources null check on the next line runs
        // only after the filter has been built with them.
        super(new BrannanFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Same key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.BrannanFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BrannanFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Fixed because equals treats all instances as equal.
        return -1089008071;
    }

    @Override
    public String toString() {
        return "BrannanFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
