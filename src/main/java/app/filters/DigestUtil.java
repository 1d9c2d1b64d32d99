package app.filters;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.jvm.internal.Intrinsics;

public final class DigestUtil {
    // Writes the cache key text into the digest
    public static void updateDigest(Charset charset, String charsetExpression, String key, Charset encoding, String bytesExpression, MessageDigest messageDigest) {
        Intrinsics.checkNotNullExpressionValue(charset, charsetExpression);
        byte[] bytes = key.getBytes(encoding);
        Intrinsics.checkNotNullExpressionValue(bytes, bytesExpression);
        messageDigest.update(bytes);
    }
}
