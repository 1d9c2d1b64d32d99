/*
 * Base class for the registration JobIntentService. It builds a Hilt ServiceComponentManager
 * lazily, then in onCreate casts the component to RegistrationServiceInjector and injects this
 * instance as a RegistrationIntentService. Only that class may extend it.
 */
package messaging;

import com.quadatro.app.presentation.notifications.RegistrationIntentService;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class InjectableRegistrationService extends JobIntentService implements dagger.hilt.internal.GeneratedComponentManager {

  public InjectableRegistrationService() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the recheck
    // stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  // Injects the service's dependencies once, before it is created.
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((RegistrationServiceInjector) generatedComponent()).inject(
          (RegistrationIntentService) this);
    }
    // Fields are injected before JobIntentService's onCreate runs.
    super.onCreate();
  }

}
