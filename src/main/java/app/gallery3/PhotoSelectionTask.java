/*
 * Runs as a resumable state machine. invoke builds a fresh task through create and starts it.
 * Under label 0 it requests the download; if that suspends, it returns and is resumed later under
 * label 1 with the download's value. Only viewModel and photo are carried into each fresh task.
 */
package app.gallery3;

import com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel;
import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import app.model.GalleryFile;
import failures.ErrorResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import result.Result;

/**
 * Downloads the picked photo through the view model's use case. The file is posted to events,
 * which ends the screen with it; a failure goes to handleFailure. isLoading is reset either way.
 */
public final class PhotoSelectionTask extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final UnsplashGalleryViewModel viewModel;
    public final UnsplashPhoto photo;
    /**
     * 0 before the download is requested, 1 after; any other value throws.
     */
    public int label;

    public PhotoSelectionTask(UnsplashGalleryViewModel viewModel, UnsplashPhoto photo, Continuation<? super PhotoSelectionTask> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = viewModel;
        this.photo = photo;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PhotoSelectionTask(viewModel, photo, (Continuation) completion);
    }

    @Override
    public Object invoke(Continuation<? super Unit> continuation) {
        // A fresh instance starts at label 0; Unit is passed because there is no earlier result.
        return ((PhotoSelectionTask) (Continuation) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        try {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    // Set before the call, so a resume after suspension enters case 1.
                    label = 1;
                    outcome = viewModel.downloadUnsplashPhotoUseCase.execute(photo, this);
                    if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return outcome;
                    }
                    break;
                case 1:
                    // Rethrows a failure the download resumed with, which reaches the catch below.
                    ResultKt.throwOnFailure(result);
                    outcome = result;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Throwable t) {
            // Clears loading before rethrowing, so a download that throws still clears it.
            viewModel.isLoading.setValue(Boolean.FALSE);
            throw t;
        }
        if (outcome instanceof Result.Success) {
            viewModel.events.postValue((GalleryFile) ((Result.Success) outcome).value);
        } else {
            // Any outcome that is not a Success is taken as a Failure carrying an ErrorResult.
            viewModel.handleFailure((ErrorResult) ((Result.Failure) outcome).value);
        }
        viewModel.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
