/*
 * Unsplash photo picker screen. The constructor only sets up lazy handles: the view model, kept in
 * this fragment's own store through ActivityOwnerProvider and ViewModelStoreProvider, view lookups
 * by id, and a photo adapter built on first use. onViewCreated wires the grid, a debounced search
 * box whose terms SearchFlowCollector turns into loads, and observers that feed photos and events
 * from the view model back into the UI. A further collector shows the loading overlay while
 * isLoading is true. onDestroyView clears that flag and cancels any pending selection job.
 */
package app.gallery3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery3.GalleryObserver;
import app.ui.media.WidgetExtensionsKt;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

import app.decoration.GridSpacingItemDecoration;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;

import kotlin.properties.ReadOnlyProperty;

import ui.ColorUtils;

import kotlin.reflect.KProperty;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlinx.coroutines.Job;

public final class UnsplashGalleryFragment extends GalleryFragmentBase {
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    UnsplashGalleryViewModel galleryViewModel = getViewModel();
    // Cleared before cancelling, because PhotoSelectionHandler ignores every selection while the
    // flag stays true.
    galleryViewModel.isLoading.setValue(Boolean.FALSE);
    Job job = galleryViewModel.loadJob;
    if (job != null) {
      // Cancels the PhotoSelectionTask job that PhotoSelectionHandler started, if one was launched
      // for this view model.
      job.cancel((java.util.concurrent.CancellationException) null);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");

    // Initialize views
    RecyclerView photosList = (RecyclerView) this.photosList.getValue(this, delegates[2]);
    // Fixed 4-column grid
    GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
    photosList.setLayoutManager(layoutManager);

    // This first access builds the adapter, which calls requireContext, so the lazy must not be
    // read before attach.
    photosList.setAdapter((UnsplashPhotoAdapter) adapter.getValue());

    // The grid's own size does not depend on its items, so RecyclerView can skip re-measuring
    // itself when the adapter changes.
    photosList.setHasFixedSize(true);

    // Consistent spacing
    int spacingPx = photosList.getResources().getDimensionPixelSize(R.dimen.gallery_item_spacing);
    // Uses the same column count, 4, as the layout manager above.
    photosList.addItemDecoration(new GridSpacingItemDecoration(4, spacingPx, true));

    // Setup search
    Flow searchWithDebounce = FlowKt.debounce(WidgetExtensionsKt.textChanges((EditText) searchEditText.getValue(this, delegates[1])), 300L);
    Flow search = new SearchTermFilter(searchWithDebounce);
    // Debounce and filtering run upstream on the IO dispatcher; the collector runs in the
    // view's lifecycle scope.
    Flow onSearchTerm = FlowKt.flowOn(search, Dispatchers.getIO());
    // This one instance seeds the chain; each term gets its own copy via create, all sharing one
    // job holder.
    SearchFlowCollector searchCollector = new SearchFlowCollector(UnsplashGalleryFragment.this, null);
    // Collected in the view lifecycle scope, so the search subscription stops when the view is
    // destroyed, while searches it already launched keep running in the view model scope.
    FlowKt.launchIn(FlowKt.onEach(onSearchTerm, searchCollector), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));

    // Observe photos
    LiveData photos = getViewModel().photos;
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    UnsplashPhotoAdapter adapter = (UnsplashPhotoAdapter) this.adapter.getValue();
    // Observed against the view lifecycle, so no pages reach the adapter after onDestroyView.
    photos.observe(viewLifecycleOwner, new GalleryObserver(adapter));

    // Observe events
    getViewModel().events.observe(getViewLifecycleOwner(), new GalleryObserver(this));

    // Observe loading state
    MutableStateFlow<Boolean> kotlinStateFlow = getViewModel().isLoading;

    // Per-emission step for isLoading: create stores the emitted Boolean in a fresh instance and
    // invoke runs its body straight away; the body never suspends, so it always finishes within
    // that call.
    final class LoadingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
      public LoadingCollector(Continuation<? super LoadingCollector> continuation) {
        super(2, (Continuation) continuation);
      }

      @Override
      public final Continuation create(Object value, Continuation<?> completion) {
        LoadingCollector collector = new LoadingCollector((Continuation) completion);
        ((LoadingCollector)collector).loading = (Boolean)value;
        return (Continuation<Unit>) (Continuation) collector;
      }

      @Override
      public Object invoke(Object o, Object o1) {
        return ((LoadingCollector)create(o, (Continuation)o1)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean loading = ((LoadingCollector)this).loading;
        FrameLayout frameLayout = (FrameLayout) loadingProgress.getValue(UnsplashGalleryFragment.this, delegates[4]);
        // GONE, so the hidden overlay takes no space.
        frameLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
      }

      private boolean loading;
    }

    LoadingCollector loadingCollector = new LoadingCollector(null);

    // A StateFlow hands its current value to a new collector first, so the overlay matches the
    // flag as soon as the view is created.
    FlowKt.launchIn(FlowKt.onEach(kotlinStateFlow, loadingCollector), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));

    // Load initial photos
    getViewModel().loadPhotos();
  }

  public final UnsplashGalleryViewModel getViewModel() {
    return (UnsplashGalleryViewModel) viewModel.getValue();
  }

  public UnsplashGalleryFragment() {
    ActivityOwnerProvider ownerProducer = new ActivityOwnerProvider(this);
    // A null factory producer means the fragment's default factory, which GalleryFragmentBase
    // wraps for Hilt, builds the view model; the owner producer returns this fragment, so the
    // instance shares the fragment's lifetime.
    this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UnsplashGalleryViewModel.class), new ViewModelStoreProvider(ownerProducer), () -> getDefaultViewModelCreationExtras(), null);
    this.searchEditText = ColorUtils.bindView((Fragment) UnsplashGalleryFragment.this, R.id.et_search);
    this.photosList = ColorUtils.bindView((Fragment) UnsplashGalleryFragment.this, R.id.rv_photos);

    // Creates the photo adapter wired to the view model's selection handler
    final class AdapterFactory extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        return new UnsplashPhotoAdapter(UnsplashGalleryFragment.this.requireContext(), new PhotoSelectionHandler(UnsplashGalleryFragment.this.getViewModel()));
      }

      public AdapterFactory() {
        super(0);
      }
    }
    AdapterFactory adapterFactory = new AdapterFactory();

    // Lazy, so the adapter and the PhotoSelectionHandler bound to the view model are built on
    // first use, once the fragment has a context.
    this.adapter = LazyKt.lazy(adapterFactory);

    this.loadingProgress = ColorUtils.bindView((Fragment) UnsplashGalleryFragment.this, R.id.fl_loading);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Uses the fragment's own inflater rather than the parameter; it passes through
    // onGetLayoutInflater and so carries the Hilt context wrapper.
    LayoutInflater inflater2 = getLayoutInflater();
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater2.inflate(R.layout.fragment_gallery_unsplash, container, false);
    return view;
  }

  public final ReadOnlyProperty searchEditText;

  public final ReadOnlyProperty photosList;

  public final Lazy adapter;

  public final ReadOnlyProperty loadingProgress;

  // Only the view-bound properties are kept, at their declaration positions
  public static final KProperty[] delegates;

  static {
    // Slots 0 and 3 stay null; every getValue call uses 1 for searchEditText, 2 for photosList and
    // 4 for loadingProgress.
    KProperty[] properties = new KProperty[5];
    properties[1] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnsplashGalleryFragment.class), "searchEditText", "getSearchEditText()Landroid/widget/EditText;"));
    properties[2] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnsplashGalleryFragment.class), "photosList", "getPhotosList()Landroidx/recyclerview/widget/RecyclerView;"));
    properties[4] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnsplashGalleryFragment.class), "loadingProgress", "getLoadingProgress()Landroid/widget/FrameLayout;"));
    delegates = properties;
  }

  /**
   * View model scoped to this fragment.
   */
  public final Lazy viewModel;
}
