package messaging;

import com.quadatro.app.presentation.notifications.RegistrationIntentService;

import f0.h_2;

import ok.f_2;

public abstract class InjectableRegistrationService extends h_2 implements qk.b_2 {

  public InjectableRegistrationService() {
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
      ((RegistrationServiceInjector) i()).inject(
          (RegistrationIntentService) this);
    }
    super.onCreate();
  }

}
