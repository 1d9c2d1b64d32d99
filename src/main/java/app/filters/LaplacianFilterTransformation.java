/*
 * Wraps a LaplacianFilter, built with no arguments, and gives the transformation a fixed identity:
 * each instance writes the same key string into a digest, equals any other instance and returns
 * one constant hash code.
 */
package app.filters;

import filter.LaplacianFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LaplacianFilterTransformation extends BaseFilterTransformation2<LaplacianFilter> {
    static {
        new Companion(null);
    }

    public LaplacianFilterTransformation() {
        super(new LaplacianFilter());
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Encodes the key with Key.CHARSET; the quoted expressions only label the null-check
        // messages.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.LaplacianFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LaplacianFilterTransformation;
    }

    @Override
    public int hashCode() {
        // A single constant matches equals, which ignores state.
        return -1564741986;
    }

    @Override
    public String toString() {
        return "LaplacianFilterTransformation";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
