/*
 * Works like DigestUtil.updateDigest but also rejects a null key with a NullPointerException
 * carrying nullMessage before anything is encoded.
 */
package app.filters;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class NullCheckedDigestUtil {
    public static void updateDigestNonNull(Charset charset, String charsetExpression, String key, String nullMessage, Charset encoding, String bytesExpression, MessageDigest messageDigest) {
        // Checks run in order, first charset, then key, then the encoded bytes; the digest is
        // updated only if all three pass.
        Intrinsics.checkNotNullExpressionValue(charset, charsetExpression);
        Objects.requireNonNull(key, nullMessage);
        byte[] bytes = key.getBytes(encoding);
        Intrinsics.checkNotNullExpressionValue(bytes, bytesExpression);
        messageDigest.update(bytes);
    }
}
