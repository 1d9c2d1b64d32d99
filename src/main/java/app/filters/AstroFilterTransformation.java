/*
 * Wraps a ChromaticShader, built with no arguments, and gives the transformation a fixed identity:
 * every instance writes the same key string into a digest, equals every other instance and returns
 * one constant hash code.
 */
package app.filters;

import app.effects.ChromaticShader;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AstroFilterTransformation extends BaseFilterTransformation2<ChromaticShader> {
    static {
        new Companion(null);
    }

    public AstroFilterTransformation() {
        super(new ChromaticShader());
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Encodes the key string with Key.CHARSET; the other quoted strings only label null-check
        // failures.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.AstroFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AstroFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant, so it stays consistent with equals, which accepts any instance.
        return 1939022330;
    }

    @Override
    public String toString() {
        return "AstroFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
