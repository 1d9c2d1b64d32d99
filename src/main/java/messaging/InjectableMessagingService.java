package messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quadatro.app.presentation.notifications.FirebaseMessagingServiceImpl;

import ok.f_2;

public abstract class InjectableMessagingService extends FirebaseMessagingService implements qk.b_2 {

  public InjectableMessagingService() {
    super();
  }

  @Override
  public final Object i() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.i();
  }

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  // Injects the service's dependencies once, before it is created.
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((MessagingServiceInjector) i()).inject(
          (FirebaseMessagingServiceImpl) this);
    }
    super.onCreate();
  }

}
