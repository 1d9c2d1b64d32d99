/*
 * Read access to the current settings state and its feature flags.
 */
package preferences;

public interface SettingsProvider {

  SettingsState getState();


  FeatureFlag getFlags();
}
