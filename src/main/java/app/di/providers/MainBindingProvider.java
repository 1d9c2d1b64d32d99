package app.di.providers;

import java.util.Objects;

import zl.b0_2;
import zl.o0_2;

/** Definition of {@link o0_2#b}. */
public final class MainBindingProvider implements cl.a_2 {

  /**
   * Returns the same instance as provideMainBinding; the static method can also be called without
   * a provider object.
   */
  @Override
  public Object get() {
    return provideMainBinding();
  }

  /**
   * Throws NullPointerException with the message below if o0_2.b is null.
   */
  public static b0_2 provideMainBinding() {
    return Objects.requireNonNull(o0_2.b,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
