// Stand-in for com.google.firebase.firestore.FirebaseFirestoreSettings (Cloud Firestore client, not served).
// The settings are kept but change nothing: the stand-in always reads the local store (LocalStore).
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    public static final class Builder {
        private String host = "firestore.googleapis.com";
        private boolean sslEnabled = true;
        private boolean persistenceEnabled = true;

        public Builder() {
        }

        public Builder(FirebaseFirestoreSettings settings) {
            this.host = settings.host;
            this.sslEnabled = settings.sslEnabled;
            this.persistenceEnabled = settings.persistenceEnabled;
        }

        /**
         * There is no null check here, while the real setter rejects a null host.
         */
        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setSslEnabled(boolean sslEnabled) {
            this.sslEnabled = sslEnabled;
            return this;
        }

        public Builder setPersistenceEnabled(boolean persistenceEnabled) {
            this.persistenceEnabled = persistenceEnabled;
            return this;
        }

        /**
         * The real build() throws when SSL is off while the host is still the default one, but
         * this one builds any mix.
         */
        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }

    private final String host;
    private final boolean sslEnabled;
    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(Builder builder) {
        this.host = builder.host;
        this.sslEnabled = builder.sslEnabled;
        this.persistenceEnabled = builder.persistenceEnabled;
    }

    public String getHost() {
        return host;
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }

    public boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FirebaseFirestoreSettings)) return false;
        FirebaseFirestoreSettings other = (FirebaseFirestoreSettings) o;
        return host.equals(other.host) && sslEnabled == other.sslEnabled && persistenceEnabled == other.persistenceEnabled;
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + (sslEnabled ? 2 : 0) + (persistenceEnabled ? 1 : 0);
    }
}
