/*
 * Supplies the ViewModelProvider with an EditorViewModel for one collection, keeping the callback,
 * collection id, type and dimensions given at construction and passing them on when create runs.
 * create reaches the app's dependency graph through the callback's binding provider, builds fresh
 * use cases around the component's repositories and an IO dispatcher, and hands everything to the
 * EditorViewModel constructor.
 */
package app.editor.continuations;

import app.billing.usecase.CheckActiveSubscriptionUseCase;
import app.comparators.IsFeatureEnabledUseCase;
import app.di.ActivityBuilderProvider;
import app.di.ApplicationComponentImpl;
import app.font.AddFontUseCase;
import app.imageloader.ScreenShotPreviewCreator;
import app.items.CreateItemUseCase;
import app.items.DeleteItemUseCase;
import app.items.UpdateItemsUseCase;
import app.network.VersionFactory;
import app.sticker2.GifDownloader;
import app.template.usecase.CreateTemplateUseCase;
import app.templatelayout.Dimensions;
import app.usecase.collection.SaveCollectionScreenshotUseCase;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.quadatro.app.domain.model.CollectionType;
import kotlin.jvm.internal.Intrinsics;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class EditorViewModelFactory implements ViewModelProvider.Factory {
  /**
   * Must also be an ActivityBuilderProvider: create casts it to reach the binding provider, so any
   * other implementation fails there with a ClassCastException.
   */
  public final EditorViewModel.EditorCallback callback;
  public final String collectionId;
  public final CollectionType collectionType;
  /**
   * Passed both to the view model and to revertHelper, so both work with the size this factory was
   * built with.
   */
  public final Dimensions dimensions;

  /**
   * The requested class is only null-checked; the result is always a new EditorViewModel cast to
   * T, so asking for another ViewModel type fails only where the caller uses the result.
   */
  @Override public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    EditorViewModel.EditorCallback callback = this.callback;
    String id = collectionId;
    CollectionType type = collectionType;
    Dimensions dimensions = this.dimensions;
    ApplicationComponentImpl.SecondaryBindingProvider provider =
        ((ActivityBuilderProvider) callback).builder.bindingProvider;
    // Each call builds its own update, create, delete, screenshot, GIF and font objects, while
    // repositories come from the component's providers through get(); every one that takes a
    // dispatcher gets DispatcherProvider.io(). The argument order must match the EditorViewModel
    // constructor.
    return (T) new EditorViewModel(provider.getCollectionWithTemplatesUseCase(),
        new UpdateItemsUseCase(provider.applicationComponent.itemRepositoryProvider.get(),
            provider.applicationComponent.templateResizer(), DispatcherProvider.io()),
        new CreateTemplateUseCase(provider.applicationComponent.templateRepositoryProvider.get(),
            DispatcherProvider.io()),
        new CreateItemUseCase(provider.applicationComponent.itemRepositoryProvider.get(), DispatcherProvider.io()),
        new DeleteItemUseCase(provider.applicationComponent.itemRepositoryProvider.get(), DispatcherProvider.io()),
        new SaveCollectionScreenshotUseCase(
            ApplicationContextModule_ProvideContextFactory.provideContext(provider.applicationComponent.applicationContextModule),
            provider.applicationComponent.collectionRepositoryProvider.get(),
            new ScreenShotPreviewCreator(
                ApplicationContextModule_ProvideContextFactory.provideContext(provider.applicationComponent.applicationContextModule),
                provider.applicationComponent.collectionRepositoryProvider.get(),
                provider.applicationComponent.templateRepositoryProvider.get(),
                provider.pageRenderer(),
                provider.applicationComponent.templateResizer()),
            provider.bitmapPool, DispatcherProvider.io()),
        new GifDownloader(
            ApplicationContextModule_ProvideContextFactory.provideContext(provider.applicationComponent.applicationContextModule),
            provider.applicationComponent.context().getFilesDir(), DispatcherProvider.io()),
        provider.templatesTrackDataCoordinator(), provider.subscriptionManager(),
        new AddFontUseCase(DispatcherProvider.io(),
            ApplicationContextModule_ProvideContextFactory.provideContext(provider.applicationComponent.applicationContextModule),
            provider.applicationComponent.context().getFilesDir(), provider.applicationComponent.fontRepositoryProvider.get()),
        id, type, dimensions, provider.revertHelper(dimensions), provider.templateRenderer(),
        provider.applicationComponent.isFeatureEnabledUseCase());
  }

  /**
   * Only stores the four values; nothing is checked or built until create runs.
   */
  public EditorViewModelFactory(EditorViewModel.EditorCallback editorCallback, String collectionId,
      CollectionType collectionType, Dimensions dimensions) {

    callback = editorCallback;
    this.collectionId = collectionId;
    this.collectionType = collectionType;
    this.dimensions = dimensions;
  }
}
