/*
 * Wraps a CGAColorBoxFilter, built with no arguments, and gives the transformation a fixed
 * identity: every instance feeds the same key string to a digest, equals every other instance and
 * returns one constant hash code.
 */
package app.filters;

import filter.CGAColorBoxFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CGAColorBoxFilterTransformation extends BaseFilterTransformation2<CGAColorBoxFilter> {
    static {
        new Companion(null);
    }

    public CGAColorBoxFilterTransformation() {
        super(new CGAColorBoxFilter());
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Encodes the key with Key.CHARSET; the quoted expressions are only labels used if a null
        // check fails.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.CGAColorBoxFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CGAColorBoxFilterTransformation;
    }

    @Override
    public int hashCode() {
        // A single constant matches equals, which ignores state.
        return 1312759552;
    }

    @Override
    public String toString() {
        return "CGAColorBoxFilterTransformation";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
