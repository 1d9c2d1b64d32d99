/*
 * Publishes Unsplash photos as a paged list through the photos LiveData. loadPhotos builds a data
 * source factory over the repository's API and the view model's scope, and configures paging with
 * one page size for both the first load and later pages. It turns the resulting LiveData into a
 * Flow and posts each emitted PagedList into photos through PhotoPoster. The constructor only
 * stores the repository and the download use case and creates photos, events and isLoading, so
 * nothing loads until loadPhotos is called.
 */
package com.quadatro.app.presentation.scenes.gallery.unsplash;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import photos.UnsplashApi;
import ui2.BaseViewModel;
import unsplash.UnsplashPhotoConfiguration;
import app.model.GalleryFile;
import paging.UnsplashDataSourceFactory;
import app.domain.photo.DownloadUnsplashPhotoUseCase;
import app.unsplash.UnsplashRepository;

import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class UnsplashGalleryViewModel extends BaseViewModel {
    public Job loadJob;

    public final MutableLiveData<PagedList<UnsplashPhoto>> photos;
    public final MutableLiveData<GalleryFile> events;
    public final MutableStateFlow<Boolean> isLoading;

    public final UnsplashRepository unsplashRepository;
    public final DownloadUnsplashPhotoUseCase downloadUnsplashPhotoUseCase;

    public final void loadPhotos() {
        UnsplashRepository repository = this.unsplashRepository;
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // A single size drives both settings: with a PAGE_SIZE of 30, the first request asks for
        // 30 items and each later page also loads 30.
        int pageSize = UnsplashPhotoConfiguration.PAGE_SIZE;
        UnsplashApi api = repository.api;
        // The factory gets the view model's coroutine scope as well as the API taken from the
        // repository.
        UnsplashDataSourceFactory dataSourceFactory = new UnsplashDataSourceFactory(api, coroutineScope);
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        builder.setInitialLoadSizeHint(pageSize);
        builder.setPageSize(pageSize);
        PagedList.Config config = builder.build();
        // Each call builds a new LiveData-backed paged list with its own data source factory.
        LiveData data = new LivePagedListBuilder<>(dataSourceFactory, config).build();
        Flow photosFlow = FlowLiveDataConversions.asFlow(data);
        // Collection runs in viewModelScope, so it ends when the view model is cleared. Every call
        // to loadPhotos starts one more collector alongside any started earlier.
        FlowKt.launchIn(FlowKt.onEach(photosFlow, new PhotoPoster(this.photos)), ViewModelKt.getViewModelScope(this));
    }

    public UnsplashGalleryViewModel(UnsplashRepository unsplashRepository, DownloadUnsplashPhotoUseCase downloadUnsplashPhotoUseCase) {
        super();
        Intrinsics.checkNotNullParameter(unsplashRepository, "unsplashRepository");
        Intrinsics.checkNotNullParameter(downloadUnsplashPhotoUseCase, "downloadUnsplashPhotoUseCase");

        this.unsplashRepository = unsplashRepository;
        this.downloadUnsplashPhotoUseCase = downloadUnsplashPhotoUseCase;

        this.photos = new MutableLiveData<>();
        this.events = new MutableLiveData<>();
        // Loading starts as false, so observers see an idle state before the first load.
        this.isLoading = StateFlowKt.MutableStateFlow(false);
    }
}
