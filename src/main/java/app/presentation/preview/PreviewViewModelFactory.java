/*
 * Builds a PreviewViewModel from the id, type and dimensions fixed at construction, plus two
 * dependencies taken from the activity component inside the assisted factory. The cast requires
 * the assisted factory to be a PreviewAssistedFactoryImpl. create ignores modelClass and returns a
 * PreviewViewModel for every request, so asking for another class fails with ClassCastException
 * where the result is used.
 */
package app.presentation.preview;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quadatro.app.domain.model.CollectionType;

import app.di.ApplicationComponentImpl;
import app.home.coroutines.PreviewAssistedFactoryImpl;
import app.templatelayout.Dimensions;

public final class PreviewViewModelFactory implements ViewModelProvider.Factory {
    public final PreviewViewModel.AssistedFactory assistedFactory;
    public final String collectionId;
    public final CollectionType collectionType;
    public final Dimensions dimensions;

    public PreviewViewModelFactory(PreviewViewModel.AssistedFactory assistedFactory, String collectionId, CollectionType collectionType, Dimensions dimensions) {
        this.assistedFactory = assistedFactory;
        this.collectionId = collectionId;
        this.collectionType = collectionType;
        this.dimensions = dimensions;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        ApplicationComponentImpl.ActivityComponentImpl component = ((PreviewAssistedFactoryImpl) this.assistedFactory).component;
        return (T) new PreviewViewModel(this.collectionId, this.collectionType, this.dimensions, component.getCollectionWithTemplatesUseCase(), component.templatesTrackDataCoordinatorProvider.get());
    }
}
