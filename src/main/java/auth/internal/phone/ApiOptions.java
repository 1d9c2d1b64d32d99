/*
 * Client options that hold a required, non-empty API key. equals and hashCode depend on that key
 * alone, so two instances with the same key count as equal in hashed collections. copyOptions
 * returns a new instance built through clone.
 */
package auth.internal.phone;

import java.util.Arrays;

import com.google.android.gms.common.internal.Preconditions;

import clientsupport.ObjectUtils;

public final class ApiOptions extends ClientOptions {
    public final String apiKey;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiOptions)) {
            return false;
        }
        return ObjectUtils.equal(this.apiKey, ((ApiOptions) obj).apiKey);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.apiKey});
    }

    public ApiOptions(String apiKey, AuthClientBuilder clientBuilder) {
        Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
        this.apiKey = apiKey;
    }

    /**
     * Any Throwable thrown while copying is rethrown unchanged through rethrow.
     */
    @Override
    public final ClientOptions copyOptions() {
        try {
            return (ApiOptions) clone();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Builds a new instance rather than using Object.clone, so the key passes through
        // ApiKeyHolder and then the constructor, and each checks again that it is non-empty.
        return new ApiOptions(new ApiKeyHolder(this.apiKey).key, null);
    }

    /**
     * The generic cast is erased, so it never checks anything at runtime and the original
     * Throwable, checked or not, escapes without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
