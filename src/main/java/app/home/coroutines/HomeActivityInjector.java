/*
 * Implemented by the generated component. HomeInjectListener casts to it and calls injectHome to
 * inject the home activity.
 */
package app.home.coroutines;

import com.quadatro.app.presentation.scenes.home.HomeActivity;

public interface HomeActivityInjector {
    void injectHome(HomeActivity homeActivity);
}
