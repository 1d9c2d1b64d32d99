/*
 * Supplies the main-thread dispatcher, Dispatchers.Main, as a CoroutineDispatcher through get() or
 * the static method. requireNonNull throws NullPointerException with the given message if it is
 * ever null.
 */
package app.di.providers;


import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Definition of {@link o_2#a}. */
public final class ModuleBindingProvider implements javax.inject.Provider {

  @Override
  public Object get() {
    return provideModuleBinding();
  }

  public static CoroutineDispatcher provideModuleBinding() {
    Dispatchers dispatchers = Dispatchers.INSTANCE;
    return Objects.requireNonNull(Dispatchers.getMain(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
