package app.di;

import com.quadatro.app.presentation.UnveilApplication;

/**
 * Injects the members of the application.
 */
public interface ApplicationInjector {
  /**
   * Called from BaseApplication.onCreate before super.onCreate(), to fill the application's
   * injected members.
   */
  void inject(UnveilApplication application);
}
