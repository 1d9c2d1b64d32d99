/*
 * Pairs an Android context with a namespace string; the static instances map is a plain HashMap
 * shared by every caller and has no locking of its own.
 */
package app.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigInstance {
    public static final Map<String, RemoteConfigInstance> instances = new HashMap<>();

    public final Context context;
    public final String namespace;

    public RemoteConfigInstance(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
    }

}
