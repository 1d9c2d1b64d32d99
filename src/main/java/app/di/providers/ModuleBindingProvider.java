package app.di.providers;

import em.o_2;

import java.util.Objects;

import zl.b0_2;
import zl.o0_2;

/** Definition of {@link o_2#a}. */
public final class ModuleBindingProvider implements cl.a_2 {

  @Override
  public Object get() {
    return provideModuleBinding();
  }

  /**
   * The returned value comes from o_2.a. A null there throws NullPointerException with the message
   * below.
   */
  public static b0_2 provideModuleBinding() {
    o0_2 dispatchers = o0_2.a;
    return Objects.requireNonNull(o_2.a,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
