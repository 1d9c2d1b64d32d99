/*
 * Credentials API options whose builder returns this subclass.
 */
package auth.credentials;

import com.google.android.gms.auth.api.Auth;

public final class CredentialsOptions extends Auth.AuthCredentialsOptions {
    /**
     * Built once at class load from an unmodified builder, so it holds the base builder's
     * defaults.
     */
    public final static CredentialsOptions DEFAULT_OPTIONS = (new CredentialsOptions.Builder()).build();

    public static final class Builder extends Auth.AuthCredentialsOptions.Builder {

        @Override
        public final CredentialsOptions build() {
            return new CredentialsOptions(this);
        }
    }

    public CredentialsOptions(Builder builder) {
        super(builder);
    }
}
