/*
 * Wraps a ToasterFilter made from Resources and gives the transformation a fixed identity: every
 * instance writes the same key bytes into a digest, equals every other instance and returns one
 * constant hash code.
 */
package app.filters;

import android.content.res.Resources;

import gpufilter.ToasterFilter;
import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToasterFilterTransformation extends BaseFilterTransformation2<ToasterFilter> {
    static {
        new Companion(null);
    }

    public ToasterFilterTransformation(Resources resources) {
        // Java requires the superclass call first, so the resources null check on the next line
        // runs only after the filter has already been built from them.
        super(new ToasterFilter(resources));
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        Charset charset = Key.CHARSET;
        // Same key bytes for every instance, encoded with Key.CHARSET.
        DigestUtil.updateDigest(charset, "CHARSET", "com.quadatro.filters.ToasterFilterTransformation.1", charset, "(this as java.lang.String).getBytes(charset)", messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ToasterFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Fixed to match equals, which accepts any instance.
        return 258938703;
    }

    @Override
    public String toString() {
        return "ToasterFilterTransformation()";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
