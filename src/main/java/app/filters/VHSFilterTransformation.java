/*
 * Wraps a VhsShader, built with no arguments, and gives the transformation a fixed identity: every
 * instance writes the same key string into a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import app.effects.VhsShader;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VHSFilterTransformation extends BaseFilterTransformation2<VhsShader> {
    static {
        new Companion(null);
    }

    public VHSFilterTransformation() {
        super(new VhsShader());
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Encodes the key string with Key.CHARSET; the other quoted strings only label null-check
        // failures.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.VHSFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof VHSFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant, consistent with equals, which ignores state.
        return 1565628924;
    }

    @Override
    public String toString() {
        return "VHSFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
