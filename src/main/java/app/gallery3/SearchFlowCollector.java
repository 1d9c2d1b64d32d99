/*
 * Handles each term of the gallery search flow. Every emitted term builds a fresh collector
 * through create, which shares the one-slot job holder with the collector it came from.
 * invokeSuspend cancels the search started for the previous term. It then either reloads the
 * default photo list for a blank term, or builds a paged Unsplash search and pipes each resulting
 * PagedList into the view model's photos LiveData, which the fragment renders.
 */
package app.gallery3;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel;
import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import unsplash.UnsplashPhotoConfiguration;

import photos.UnsplashApi;

import paging.UnsplashDataSourceFactory;
import app.unsplash.UnsplashRepository;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public final class SearchFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  @Override
  public final Continuation create(Object value, Continuation<?> completion) {
    SearchFlowCollector collector = new SearchFlowCollector(fragment, (Continuation) completion);
    ((SearchFlowCollector)collector).searchTerm = value;
    // Copying the array reference, not the job, lets the next term's collector see and cancel the
    // job this one stores.
    collector.searchJobHolder = this.searchJobHolder;
    return (Continuation)collector;
  }

  @Override
  public Object invoke(Object o, Object o1) {
    return ((SearchFlowCollector)create(o, (Continuation)o1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    String searchTerm = (String) ((SearchFlowCollector)this).searchTerm;
    Job previousSearch = searchJobHolder[0];
    if (previousSearch != null) {
      // Runs before anything new starts, so the older query's flow stops posting into photos once
      // a newer term arrives.
      previousSearch.cancel((CancellationException) null);
      searchJobHolder[0] = null;
    }
    // isBlank treats empty and whitespace-only text alike, so clearing the field and typing "   "
    // both fall back to loadPhotos.
    if (StringsKt.isBlank(searchTerm)) {
      fragment.getViewModel().loadPhotos();
    } else {
      UnsplashGalleryViewModel galleries = fragment.getViewModel();
      Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
      UnsplashRepository repository = galleries.unsplashRepository;
      CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(galleries);
      int pageSize = UnsplashPhotoConfiguration.PAGE_SIZE;

      UnsplashApi api = repository.api;
      UnsplashDataSourceFactory searchSource = new UnsplashDataSourceFactory(coroutineScope, api, searchTerm);
      PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
      // With the initial load hint equal to the page size, the first request fetches one page
      // instead of the paging library's default of three.
      configBuilder.setInitialLoadSizeHint(pageSize);
      configBuilder.setPageSize(pageSize);
      PagedList.Config config = configBuilder.build();
      LiveData searchResults = new LivePagedListBuilder<>(searchSource, config).build();

      Intrinsics.checkNotNullParameter(searchResults, "$this$asFlow");
      Flow searchFlow = FlowLiveDataConversions.asFlow(searchResults);
      MutableLiveData<PagedList<UnsplashPhoto>> photos = galleries.photos;
      PostPhotoFunction postPhotoFunction = new PostPhotoFunction(photos);
      // Launched in the view model scope, so the search survives view recreation; only the next
      // term or the end of that scope stops it.
      searchJobHolder[0] = FlowKt.launchIn(FlowKt.onEach(searchFlow, postPhotoFunction), ViewModelKt.getViewModelScope(galleries));
    }
    return Unit.INSTANCE;
  }

  public SearchFlowCollector(UnsplashGalleryFragment fragment, Continuation<? super SearchFlowCollector> continuation) {
    super(2, (Continuation) continuation);
    this.fragment = fragment;
  }

  public final UnsplashGalleryFragment fragment;

  public Object searchTerm;

  private Job[] searchJobHolder = new Job[1];
}
