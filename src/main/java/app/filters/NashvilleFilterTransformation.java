/*
 * Wraps a NashvilleFilter made from Resources and gives the transformation a fixed identity: every
 * instance writes the same key bytes into a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.gpufilter.NashvilleFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NashvilleFilterTransformation extends BaseFilterTransformation2<NashvilleFilter> {
    static {
        new Companion(null);
    }

    public NashvilleFilterTransformation(Resources resources) {
        // The superclass call has to come first, so the resources null check below runs only after
        // the filter has already been built from them.
        super(new NashvilleFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Identical key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.NashvilleFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NashvilleFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Fixed value to keep hashCode consistent with equals, which ignores state.
        return 148572421;
    }

    @Override
    public String toString() {
        return "NashvilleFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
