/*
 * Wraps an API key string and rejects a null or empty value when constructed.
 */
package auth.internal.phone;

import com.google.android.gms.common.internal.Preconditions;

public final class ApiKeyHolder {
    public String key;

    public ApiKeyHolder(String key) {
        this.key = Preconditions.checkNotEmpty(key);
    }
}
