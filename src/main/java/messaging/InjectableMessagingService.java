/*
 * Base class for the Firebase messaging service. It builds a Hilt ServiceComponentManager the
 * first time the component is asked for, then in onCreate uses that component to inject this
 * instance as a FirebaseMessagingServiceImpl. The cast means only that class may extend it.
 */
package messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quadatro.app.presentation.notifications.FirebaseMessagingServiceImpl;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class InjectableMessagingService extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManager {

  public InjectableMessagingService() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check stops two racing threads from each building a manager.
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
      ((MessagingServiceInjector) generatedComponent()).inject(
          (FirebaseMessagingServiceImpl) this);
    }
    // Injection runs first so injected fields are already set when the Firebase service's own
    // onCreate starts.
    super.onCreate();
  }

}
