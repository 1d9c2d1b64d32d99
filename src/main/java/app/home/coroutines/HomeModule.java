/*
 * Static provider that returns the home activity's own view model after starting the given flow.
 */
package app.home.coroutines;

import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.presentation.scenes.home.HomeViewModel;

public final class HomeModule {
    // Collects the flow in the activity's lifecycle scope.
    public static HomeViewModel provideHomeViewModel(HomeActivity homeActivity, kotlinx.coroutines.flow.Flow flow) {
        // launchIn returns at once. Collection stops when the lifecycle scope is cancelled on
        // destroy.
        kotlinx.coroutines.flow.FlowKt.launchIn(flow, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(homeActivity));
        return homeActivity.getViewModel();
    }
}
