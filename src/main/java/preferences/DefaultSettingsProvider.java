/*
 * SettingsProvider built from values fixed at construction: getState and getFlags return the
 * stored state and flags, kept alongside a timestamp and client config.
 */
package preferences;

public class DefaultSettingsProvider implements SettingsProvider {

    public final long timestamp;
    public final ClientConfig config;
    public final SettingsState state;
    public final FeatureFlag flags;

    public DefaultSettingsProvider(long timestamp, ClientConfig config, SettingsState state, FeatureFlag flags, int n, int n2) {
        this.timestamp = timestamp;
        this.config = config;
        this.state = state;
        this.flags = flags;
    }

  
    @Override
    public SettingsState getState() {
        return this.state;
    }

    @Override
    public FeatureFlag getFlags() {
        return this.flags;
    }
}
