/*
 * Component view that InjectableMessagingService.onCreate casts to, to inject
 * FirebaseMessagingServiceImpl.
 */
package messaging;

import com.quadatro.app.presentation.notifications.FirebaseMessagingServiceImpl;

public abstract interface MessagingServiceInjector {
  public abstract void inject(FirebaseMessagingServiceImpl service);
}
