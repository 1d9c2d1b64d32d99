/*
 * Wraps a LuminanceFilter, built with no arguments, and gives the transformation a fixed identity:
 * every instance writes the same key string into a digest, equals every other instance and returns
 * one constant hash code.
 */
package app.filters;

import filter.LuminanceFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LuminanceFilterTransformation extends BaseFilterTransformation2<LuminanceFilter> {
    static {
        new Companion(null);
    }

    public LuminanceFilterTransformation() {
        super(new LuminanceFilter());
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Encodes the key with Key.CHARSET; the quoted expressions are only labels used if a null
        // check fails.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.LuminanceFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LuminanceFilterTransformation;
    }

    @Override
    public int hashCode() {
        // A constant matches equals, which accepts any instance.
        return 947389043;
    }

    @Override
    public String toString() {
        return "LuminanceFilterTransformation";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
