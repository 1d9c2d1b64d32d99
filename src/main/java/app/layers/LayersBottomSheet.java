/*
 * Bottom sheet that lists a template's editor items and lets the user reorder them by dragging.
 * Its host activity must implement OnDoneListener, and the sheet holds that listener from attach
 * until dismiss. Once the view exists, the sheet needs the template id argument; it then wires the
 * list, adapter and drag helper, registers an observer on the view model's items, and starts
 * loading. Each drop renumbers the items and asks the view model to save them, and each loading
 * value fires the done listener.
 */
package app.layers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ObserverWrapper;
import app.clicks.ViewClickHandler;
import app.editor.items.EditorItem;
import app.items.UpdateItemsUseCase;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import app.ui.media.DragCallback;
import app.ui.decor.DividerDecoration;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.layers.EditLayersViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;



import ui.ColorUtils;

public final class LayersBottomSheet extends HiltBottomSheetFragment {
  public static final LayersBottomSheet.Companion companion;
  public final Lazy viewModelDelegate;

  public final LayersAdapter adapter = new LayersAdapter();

  public final ReadOnlyProperty doneButtonDelegate = ColorUtils.bindView(this, R.id.iv_done_button);

  public final ReadOnlyProperty layersListDelegate = ColorUtils.bindView(this, R.id.rv_layers);

  public OnDoneListener listener;
  public static final KProperty[] PROPERTIES;

  public LayersBottomSheet() {
    Function0<Fragment> ownerProducer = () -> this;
    // The view model is scoped to this fragment's own store and is created lazily, on the first
    // call to getViewModel.
    Function0<ViewModelStore> storeProducer = () -> {
      ViewModelStore store = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
      return store;
    };
    this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EditLayersViewModel.class), storeProducer, () -> this.getDefaultViewModelCreationExtras(), null);
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // A host context that does not implement OnDoneListener makes attach fail with
    // IllegalArgumentException.
    if (!(context instanceof OnDoneListener)) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    } else {
      this.listener = (OnDoneListener)context;
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Style 0 is the normal dialog style; only the theme is overridden.
    this.setStyle(0, R.style.BottomSheetDialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.dialog_reorder_items, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    Bundle arguments = this.getArguments();
    // With no template id, or with no arguments at all, there is nothing to load, so the sheet
    // closes.
    String templateId = arguments == null ? null : arguments.getString("argument.template_id");
    if (templateId == null) {
      this.dismiss();
    } else {
      ((View)this.doneButtonDelegate.getValue(this, PROPERTIES[1])).setOnClickListener(new ViewClickHandler(this));
      RecyclerView recyclerView = (RecyclerView)this.layersListDelegate.getValue(this, PROPERTIES[2]);
      // The list uses a vertical linear layout, with dividers between rows.
      recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
      recyclerView.setAdapter(this.adapter);
      Context context = recyclerView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      recyclerView.addItemDecoration(new DividerDecoration(context));
      Function2<Integer, Integer, Unit> onItemMoved = (from, to) -> {
        int fromPosition = from;
        int toPosition = to;
        LayersAdapter layersAdapter = this.adapter;
        // Move the item one step at a time so the others keep their relative order.
        if (fromPosition < toPosition) {
          // Example: a move from 1 to 3 swaps (1,2) and then (2,3). The item at 1 ends at 3, and
          // the items that were at 2 and 3 shift up to 1 and 2.
          for (int i = fromPosition; i < toPosition; i++) {
            Collections.swap(layersAdapter.getItems(), i, i + 1);
          }
        } else {
          // Moving upward, for example from 3 to 1, swaps (3,2) and then (2,1).
          for (int i = fromPosition; i > toPosition; i--) {
            Collections.swap(layersAdapter.getItems(), i, i - 1);
          }
        }
        // Renumber the items to match their new positions.
        int index = 0;
        for (Object item : layersAdapter.getItems()) {
          ((EditorItem)item).setOrderIndex(index);
          index++;
        }
        // The swaps change the list in place, which does not trigger the items delegate's refresh,
        // so the move is reported here explicitly.
        layersAdapter.notifyItemMoved(fromPosition, toPosition);
        EditLayersViewModel model = this.getViewModel();
        // The save sends the view model's current items, not the adapter's list. Nothing is saved
        // while the view model holds no list.
        List<EditorItem> items = model.items.getValue();
        if (items != null) {
          UpdateItemsUseCase.UpdateItemsParams params = new UpdateItemsUseCase.UpdateItemsParams(items, null, null);
          model.launch(new UpdateItemsCoroutine(model, params, null));
        }
        return Unit.INSTANCE;
      };
      // ItemTouchHelper attaches this callback to the list, so drag gestures reach onItemMoved
      // through it.
      DragCallback dragCallback = new DragCallback(onItemMoved);
      (new ItemTouchHelper(dragCallback)).attachToRecyclerView((RecyclerView)this.layersListDelegate.getValue(this, PROPERTIES[2]));
      this.getViewModel().items.observe(this.getViewLifecycleOwner(), new ObserverWrapper(this));
      StateFlow<Boolean> loading = this.getViewModel().loading;
      // Null loading values are dropped, so DoneCoroutine runs once for each non-null value, true
      // or false, for as long as the fragment's lifecycle scope lives.
      Flow<Boolean> loadingFlow = FlowKt.filterNotNull(loading);
      DoneCoroutine onDone = new DoneCoroutine(this, null);
      FlowKt.launchIn(FlowKt.onEach(loadingFlow, onDone), LifecycleOwnerKt.getLifecycleScope(this));
      EditLayersViewModel model = this.getViewModel();
      Objects.requireNonNull(model);
      // Loading starts last, after the observers are registered.
      model.launch(new LoadItemsCoroutine(model, templateId, null));
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    // Clearing the listener stops later loading emissions from reaching the host after dismissal.
    this.listener = null;
    super.onDismiss(dialog);
  }

  /**
   * The first call creates the view model through the lazy delegate; later calls return the same
   * instance.
   */
  public final EditLayersViewModel getViewModel() {
    return (EditLayersViewModel)this.viewModelDelegate.getValue();
  }

  static {
    // Slot 0 is unused. Slots 1 and 2 hold the done button and layers list properties that the
    // bound-view delegates read.
    KProperty[] properties = new KProperty[3];
    PropertyReference1Impl doneButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LayersBottomSheet.class), "doneButton", "getDoneButton()Landroid/view/View;");
    properties[1] = Reflection.property1(doneButtonProperty);
    PropertyReference1Impl layersListProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LayersBottomSheet.class), "layersList", "getLayersList()Landroidx/recyclerview/widget/RecyclerView;");
    properties[2] = Reflection.property1(layersListProperty);
    PROPERTIES = properties;
    companion = new LayersBottomSheet.Companion((DefaultConstructorMarker)null);
  }

  /**
   * Has no members; its single instance exists only as the static companion field.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    public Companion() {
    }
  }
}
