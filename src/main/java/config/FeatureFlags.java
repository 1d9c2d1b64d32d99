package config;

/**
 * Feature switches read from system properties named "feature." plus the flag name. An unset flag
 * is off.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled(String name) {
        return Boolean.getBoolean("feature." + name);
    }
}
