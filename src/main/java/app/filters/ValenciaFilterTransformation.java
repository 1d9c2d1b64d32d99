/*
 * Wraps a ValenciaFilter made from Resources and gives the transformation a fixed identity: every
 * instance feeds the same key bytes to a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import gpufilter.ValenciaFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValenciaFilterTransformation extends BaseFilterTransformation2<ValenciaFilter> {
    static {
        new Companion(null);
    }

    public ValenciaFilterTransformation(Resources resources) {
        // The superclass call has to come first, so the resources null check below runs only after
        // the filter has been built from them.
        super(new ValenciaFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Identical key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.ValenciaFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ValenciaFilterTransformation;
    }

    @Override
    public int hashCode() {
        // A constant keeps this consistent with equals, which accepts any instance.
        return 302994526;
    }

    @Override
    public String toString() {
        return "ValenciaFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
