/*
 * Wraps an NmapFilter made from Resources and gives the transformation a fixed identity: every
 * instance writes the same key bytes into a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.gpufilter.NmapFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class I977FilterTransformation extends BaseFilterTransformation2<NmapFilter> {
    static {
        new Companion(null);
    }

    public I977FilterTransformation(Resources resources) {
        // The superclass call has to come first, so the resources null check on the next line runs
        // only after the filter has been built.
        super(new NmapFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Identical key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.I977FilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof I977FilterTransformation;
    }

    @Override
    public int hashCode() {
        // A constant keeps this consistent with equals, which accepts any instance.
        return -414188931;
    }

    @Override
    public String toString() {
        return "I977FilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
