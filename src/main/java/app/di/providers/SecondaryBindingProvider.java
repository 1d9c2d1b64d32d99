/*
 * Supplies Dispatchers.IO as a CoroutineDispatcher through get() or the static provide method. It
 * throws NullPointerException with the @Provides message if the dispatcher is null.
 */
package app.di.providers;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Definition of {@link o0_2#c}. */
public final class SecondaryBindingProvider implements javax.inject.Provider {

  @Override
  public Object get() {
    return provideSecondaryBinding();
  }

  public static CoroutineDispatcher provideSecondaryBinding() {
    return Objects.requireNonNull(Dispatchers.getIO(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
