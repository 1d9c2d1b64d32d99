/*
 * Wraps a BlackboardFilter made from the given Resources and gives the transformation a fixed
 * identity: every instance writes the same digest bytes, equals every other instance and returns
 * one constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.gpufilter.BlackboardFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AmaroFilterTransformation extends BaseFilterTransformation2<BlackboardFilter> {
    static {
        new Companion(null);
    }

    public AmaroFilterTransformation(Resources resources) {
        // The superclass call has to come first, so the resources null check below runs only after
        // the filter has already been built from them.
        super(new BlackboardFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Every instance adds the same key bytes, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.AmaroFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AmaroFilterTransformation;
    }

    @Override
    public int hashCode() {
        // A constant keeps this consistent with equals, which ignores state.
        return -1729791955;
    }

    @Override
    public String toString() {
        return "AmaroFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
