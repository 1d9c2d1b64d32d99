/*
 * Abstract hook whose subclasses start a flow from a given Android Activity.
 */
package auth.credential;

import android.app.Activity;

public abstract class ActivityHandler {
    public abstract void startFlow(Activity activity);
}
