package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import app.hilt.viewmodel.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base class of a generated Hilt component.
 */
public abstract class ServiceComponentBase implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
