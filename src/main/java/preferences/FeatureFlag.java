/*
 * Immutable holder of a single on-off switch set at construction.
 */
package preferences;

public class FeatureFlag {

    public final boolean enabled;

   
    public FeatureFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
