/*
 * Wraps an InvertFilter, built with no arguments, and gives the transformation a fixed identity:
 * every instance writes the same key string into a digest, equals every other instance and returns
 * one constant hash code.
 */
package app.filters;

import app.filter.InvertFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InvertFilterTransformation extends BaseFilterTransformation2<InvertFilter> {
    static {
        new Companion(null);
    }

    public InvertFilterTransformation() {
        super(new InvertFilter());
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Encodes this key string with Key.CHARSET; the other quoted strings only label null-check
        // failures.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filtersu.InvertFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof InvertFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant, so it stays consistent with equals, which accepts any instance.
        return -289640168;
    }

    @Override
    public String toString() {
        return "InvertFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
