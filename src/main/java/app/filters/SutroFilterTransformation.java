/*
 * Wraps a SutroFilter made from Resources and gives the transformation a fixed identity: each
 * instance writes the same key bytes into a digest, equals any other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import gpufilter.SutroFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SutroFilterTransformation extends BaseFilterTransformation2<SutroFilter> {
    static {
        new Companion(null);
    }

    public SutroFilterTransformation(Resources resources) {
        // The superclass call must come first, so the resources null check below runs only after
        // the filter has been constructed from them.
        super(new SutroFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Every instance adds identical key bytes, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.SutroFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SutroFilterTransformation;
    }

    @Override
    public int hashCode() {
        // A constant keeps this consistent with equals, which ignores state.
        return 2130245066;
    }

    @Override
    public String toString() {
        return "SutroFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
