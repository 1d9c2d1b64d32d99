package app.home.coroutines;

import app.di.ApplicationComponentImpl;
import app.presentation.preview.PreviewViewModel;

/**
 * The own-collection preview's PreviewViewModel.AssistedFactory: it holds the activity component,
 * whose retained component builds the view model's use cases (see PreviewViewModelFactory).
 */
public final class PreviewAssistedFactoryImpl implements PreviewViewModel.AssistedFactory {
    public final ApplicationComponentImpl.ActivityComponentImpl component;

    public PreviewAssistedFactoryImpl(ApplicationComponentImpl.ActivityComponentImpl component) {
        this.component = component;
    }
}
