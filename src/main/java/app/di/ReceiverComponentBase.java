package app.di;

import dagger.hilt.internal.GeneratedComponent;
import messaging.MessagingServiceInjector;
import messaging.RegistrationServiceInjector;

/**
 * Base class of a generated Hilt component.
 */
public abstract class ReceiverComponentBase implements MessagingServiceInjector, RegistrationServiceInjector, GeneratedComponent {
}
