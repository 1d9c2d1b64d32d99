/*
 * A ViewModelProvider.Factory that builds a CollectionPreviewViewModel for one template id and
 * collection type. create casts the stored assisted factory to ActivityBuilderBinder to reach the
 * activity component. It then pulls repositories and services from that component's singleton
 * providers and wraps them in the two use cases the view model needs. The requested class is only
 * null-checked, so every call returns a CollectionPreviewViewModel cast to T.
 */
package app.collection.preview;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.billing.usecase.GetActiveSubscriptionsDetails;
import app.di.ActivityBuilderBinder;
import app.di.ApplicationComponentImpl;
import app.di.providers.SecondaryBindingProvider;
import app.template.usecase.GetTemplateUseCase;
import app.usecase.collection.GetCollectionWithPreviewsByCodeName;

import com.quadatro.app.domain.model.CollectionType;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Must be an ActivityBuilderBinder when create runs, otherwise the cast throws
     * ClassCastException.
     */
    public final CollectionPreviewViewModel.Factory parent;
    public final String templateId;
    public final CollectionType collectionType;

    public PreviewViewModelFactory(CollectionPreviewViewModel.Factory parent, String templateId, CollectionType collectionType) {
        this.parent = parent;
        this.templateId = templateId;
        this.collectionType = collectionType;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        CollectionPreviewViewModel.Factory assistedFactory = this.parent;
        String id = this.templateId;
        CollectionType collectionType = this.collectionType;
        // The next line throws NullPointerException when the binder holds no activity component.
        ApplicationComponentImpl.ActivityComponentImpl activityComponentImplArrInstance = ((ActivityBuilderBinder) assistedFactory).builder.activityComponent;
        Objects.requireNonNull(activityComponentImplArrInstance);

        // Every create call builds a new view model and new use-case objects. Whether the
        // repositories are shared depends on the providers. The product repository provider is
        // queried twice, and provideSecondaryBinding is called three times, once in each place
        // that takes it.
        return (T) new CollectionPreviewViewModel(
                id,
                collectionType,
                new GetCollectionWithPreviewsByCodeName(
                        activityComponentImplArrInstance.singletonComponent.collectionRepositoryProvider.get(),
                        activityComponentImplArrInstance.singletonComponent.productRepositoryProvider.get(),
                        new GetActiveSubscriptionsDetails(
                                SecondaryBindingProvider.provideSecondaryBinding(),
                                activityComponentImplArrInstance.singletonComponent.productRepositoryProvider.get()
                        ),
                        activityComponentImplArrInstance.singletonComponent.downloadAssetsDependencyProvider.get(),
                        activityComponentImplArrInstance.singletonComponent.configRepositoryProvider.get(),
                        SecondaryBindingProvider.provideSecondaryBinding()
                ),
                new GetTemplateUseCase(
                        activityComponentImplArrInstance.singletonComponent.templateRepositoryProvider.get(),
                        SecondaryBindingProvider.provideSecondaryBinding()
                ),
                activityComponentImplArrInstance.singletonComponent.analyticsManagerProvider.get(),
                activityComponentImplArrInstance.singletonComponent.networkStateProvider.get()
        );
    }
}
