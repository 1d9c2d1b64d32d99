/*
 * Wraps an InkwellFilter made from Resources and gives the transformation a fixed identity: every
 * instance feeds the same key bytes to a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.gpufilter.InkwellFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InkwellFilterTransformation extends BaseFilterTransformation2<InkwellFilter> {
    static {
        new Companion(null);
    }

    public InkwellFilterTransformation(Resources resources) {
        // Java needs the superclass call first, so the resources null check below runs only after
        // the filter has already been built from them.
        super(new InkwellFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Same key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.InkwellFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof InkwellFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Fixed value to match equals, which treats all instances as equal.
        return 80478191;
    }

    @Override
    public String toString() {
        return "InkwellFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
