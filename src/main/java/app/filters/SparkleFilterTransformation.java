/*
 * Wraps a SparkleShader made from Resources and gives the transformation a fixed identity: every
 * instance writes the same key bytes into a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.effects.SparkleShader;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SparkleFilterTransformation extends BaseFilterTransformation2<SparkleShader> {
    static {
        new Companion(null);
    }

    public SparkleFilterTransformation(Resources resources) {
        // Java needs the superclass call first, so the resources null check on the next line runs
        // only after the shader has been built with them.
        super(new SparkleShader(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Same key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.SparkleFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SparkleFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant because equals treats all instances as equal.
        return 1323979217;
    }

    @Override
    public String toString() {
        return "SparkleFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
