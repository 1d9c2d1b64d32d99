/*
 * Wraps a HudsonFilter made from Resources and gives the transformation a fixed identity: every
 * instance writes the same key bytes into a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import app.gpufilter.HudsonFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HudsonFilterTransformation extends BaseFilterTransformation2<HudsonFilter> {
    static {
        new Companion(null);
    }

    public HudsonFilterTransformation(Resources resources) {
        // Java requires the superclass call first, so the resources null check below runs only
        // after the filter has already been built from them.
        super(new HudsonFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Same key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.HudsonFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HudsonFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant so it stays consistent with equals, which ignores state.
        return 1608854376;
    }

    @Override
    public String toString() {
        return "HudsonFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
