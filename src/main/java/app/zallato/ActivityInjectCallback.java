package app.zallato;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Registered from the ZallaToBaseActivity constructor. Runs owner.inject() once the context is
 * available.
 */
public class ActivityInjectCallback implements OnContextAvailableListener {
    public final ZallaToBaseActivity owner;

    public ActivityInjectCallback(ZallaToBaseActivity zallaToBaseActivity) {
        this.owner = zallaToBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
