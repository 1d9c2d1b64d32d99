package app.home.coroutines;

import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.presentation.scenes.home.HomeViewModel;

public final class HomeModule {
    // Collects the flow in the activity's lifecycle scope.
    public static HomeViewModel provideHomeViewModel(HomeActivity homeActivity, cm.k_2 flow) {
        qk.c_2.o(flow, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(homeActivity));
        // Returns the activity's own view model, not a new one.
        return homeActivity.getViewModel();
    }
}
