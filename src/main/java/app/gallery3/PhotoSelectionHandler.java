/*
 * Adapter click callback for UnsplashGalleryFragment's photo grid. isLoading serves both as the
 * guard here and as the signal behind the fragment's loading overlay. The job kept in loadJob is
 * the one the fragment cancels in onDestroyView.
 */
package app.gallery3;

import com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel;
import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to {@code UnsplashGalleryViewModel.onPhotoSelected}: starts handling the
 * selected photo unless the view model is already loading.
 */
public final class PhotoSelectionHandler extends FunctionReferenceImpl implements
  Function1 {
  public PhotoSelectionHandler(UnsplashGalleryViewModel receiver) {
    super(1, receiver, UnsplashGalleryViewModel.class, "onPhotoSelected", "onPhotoSelected(Lcom/quadatro/app/unsplash/data/model/UnsplashPhoto;)V", 0);
  }

  @Override
  public Object invoke(Object o) {
    UnsplashPhoto photo = (UnsplashPhoto) o;
    UnsplashGalleryViewModel viewModel = (UnsplashGalleryViewModel) receiver;
    // The flag is set before launching, so a second tap that arrives while the first task runs is
    // ignored instead of starting a parallel load.
    if (!viewModel.isLoading.getValue().booleanValue()) {
      viewModel.isLoading.setValue(Boolean.TRUE);
      viewModel.loadJob = viewModel.launch(new PhotoSelectionTask(viewModel, photo, null));
    }
    return Unit.INSTANCE;
  }
}
