/*
 * Supplies kotlinx's Dispatchers.Default as the CoroutineDispatcher. It is reachable through the
 * Provider get() and through the static method. requireNonNull throws NullPointerException with
 * the @Provides message if the dispatcher is null.
 */
package app.di.providers;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Definition of {@link o0_2#b}. */
public final class MainBindingProvider implements javax.inject.Provider {

  @Override
  public Object get() {
    return provideMainBinding();
  }

  public static CoroutineDispatcher provideMainBinding() {
    return Objects.requireNonNull(Dispatchers.getDefault(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
