/*
 * Holds an auth provider and a string-to-string map whose single calls are synchronized, though
 * iterating the map still needs a lock on it.
 */
package app.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    public final td.b_2<zb.a_2> authProvider;
    public final Map<String, String> values;

    public ConfigStore(td.b_2<zb.a_2> authProvider) {
        this.values = Collections.synchronizedMap(new HashMap<>());
        this.authProvider = authProvider;
    }

}
