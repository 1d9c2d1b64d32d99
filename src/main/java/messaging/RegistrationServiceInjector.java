/*
 * Component view that InjectableRegistrationService.onCreate casts to, to inject
 * RegistrationIntentService.
 */
package messaging;

import com.quadatro.app.presentation.notifications.RegistrationIntentService;

public abstract interface RegistrationServiceInjector {
  public abstract void inject(RegistrationIntentService service);
}
