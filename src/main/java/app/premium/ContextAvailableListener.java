/*
 * Runs Hilt field injection for the premium collection activity when its context first becomes
 * available; InjectableActivity's constructor registers this listener.
 */
package app.premium;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;

public class ContextAvailableListener implements OnContextAvailableListener {
  public final InjectableActivity owner;

  public ContextAvailableListener(InjectableActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    InjectableActivity owner = this.owner;
    // Inject only once, on the first available context
    if (!owner.injected) {
      // The flag is set before inject, so a repeated callback during injection cannot inject a
      // second time.
      owner.injected = true;
      ((ActivityInjector) owner.generatedComponent()).inject((PremiumCollectionActivity) owner);
    }
  }
}
