/*
 * Builds the application's Hilt component and injects the application with it. The supplier makes
 * the component from an ApplicationContextModule wrapping this application, and Hilt's
 * ApplicationComponentManager calls it when generatedComponent is first asked for. onCreate casts
 * that component to ApplicationInjector to run the injection.
 */
package app.di;

import android.app.Application;

import com.quadatro.app.presentation.UnveilApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for the app entry point.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager {
  public final ApplicationComponentManager componentManager =
          new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
              return ApplicationComponentImpl.builder().applicationContextModule(new ApplicationContextModule(BaseApplication.this)).build();
            }
          });

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Injection runs before super.onCreate, so injected members are set before later startup code;
   * the cast to UnveilApplication throws ClassCastException for any other subclass.
   */
  @Override
  public void onCreate() {
    ((ApplicationInjector) generatedComponent()).inject((UnveilApplication) this);
    super.onCreate();
  }
}
