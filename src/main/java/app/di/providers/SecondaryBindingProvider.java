package app.di.providers;

import java.util.Objects;

import zl.b0_2;
import zl.o0_2;

/** Definition of {@link o0_2#c}. */
public final class SecondaryBindingProvider implements cl.a_2 {

  @Override
  public Object get() {
    return provideSecondaryBinding();
  }

  /**
   * Throws NullPointerException with the message below if o0_2.c is null, rather than returning
   * null.
   */
  public static b0_2 provideSecondaryBinding() {
    return Objects.requireNonNull(o0_2.c,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
