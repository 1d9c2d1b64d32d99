/*
 * Wraps a KelvinFilter made from Resources and gives the transformation a fixed identity: every
 * instance feeds the same key bytes to a digest, compares equal to every other instance and
 * returns one constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.gpufilter.KelvinFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LordKelvinFilterTransformation extends BaseFilterTransformation2<KelvinFilter> {
    static {
        new Companion(null);
    }

    public LordKelvinFilterTransformation(Resources resources) {
        // Java requires the superclass call first, so the resources null check on the next line
        // runs only after the filter has already been built.
        super(new KelvinFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Same key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.LordKelvinFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LordKelvinFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant so it stays consistent with equals, which ignores state.
        return 882682187;
    }

    @Override
    public String toString() {
        return "LordKelvinFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
