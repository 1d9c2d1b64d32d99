/*
 * Dialog fragment that lists a collection's page templates and lets the user reorder them by
 * dragging. On attach, the host context must implement TemplateListener. On view creation, it
 * reads the collection id from its arguments and wires the list, drag helper and done button. It
 * observes the templates and the loading flow, then asks the view model to load the templates. A
 * drag swaps adjacent entries in the adapter list and renumbers their order. It then asks the view
 * model to save the templates it currently holds. Its helper callbacks reach the host through the
 * shared listener field, which onDismiss() clears.
 */
package app.editor;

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
import app.model.Template;
import app.ui.decor.DividerDecoration;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import ui.ColorUtils;

import ui2.ScreenTouchListener;

public final class ReorderPagesDialog extends BaseEditPagesFragment {

    /**
     * Built on first use, with actions bound to this dialog for adding and deleting templates.
     */
    public final Lazy pagesAdapter$delegate;

    public final ReadOnlyProperty doneButton$delegate;

    public final ReadOnlyProperty pagesList$delegate;

    /**
     * Set in onAttach(), cleared in onDismiss(). Callbacks check it for null before use.
     */
    public TemplateListener listener;

    public final Lazy viewModel$delegate;

    /**
     * Indices 2 and 3 are read by getDoneButton() and getPagesList().
     */
    public static final KProperty<?>[] $$delegatedProperties;
    public static final Companion INSTANCE;

    static {
        // Only the view-binding delegates need property references.
        KProperty<?>[] properties = new KProperty[4];
        properties[2] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReorderPagesDialog.class), "doneButton", "getDoneButton()Landroid/view/View;"));
        properties[3] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReorderPagesDialog.class), "pagesList", "getPagesList()Landroidx/recyclerview/widget/RecyclerView;"));
        $$delegatedProperties = properties;
        INSTANCE = new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }

    public ReorderPagesDialog() {
        // Returns this fragment, so the view model is created in this fragment's own store rather
        // than a shared parent's.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return ReorderPagesDialog.this;
            }
        };
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EditPagesViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, () -> ReorderPagesDialog.this.getDefaultViewModelCreationExtras(), null);
        // Created lazily, so the first getPagesAdapter() call in onViewCreated() builds it with
        // this dialog already constructed.
        this.pagesAdapter$delegate = LazyKt.lazy(new Function0<PageTemplateAdapter>() {
            @Override
            public PageTemplateAdapter invoke() {
                return new PageTemplateAdapter(new AddTemplateFunction(ReorderPagesDialog.this), new DeleteTemplateFunction(ReorderPagesDialog.this));
            }
        });
        // These view delegates resolve their ids against this fragment's view, so they must not be
        // read before the view exists.
        this.doneButton$delegate = ColorUtils.bindView(this, R.id.iv_done_button);
        this.pagesList$delegate = ColorUtils.bindView(this, R.id.rv_pages);
    }

    public final EditPagesViewModel getViewModel() {
        return (EditPagesViewModel) this.viewModel$delegate.getValue();
    }

    public final PageTemplateAdapter getPagesAdapter() {
        return (PageTemplateAdapter) this.pagesAdapter$delegate.getValue();
    }

    private final View getDoneButton() {
        return (View) this.doneButton$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final RecyclerView getPagesList() {
        return (RecyclerView) this.pagesList$delegate.getValue(this, $$delegatedProperties[3]);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement TemplateListener fails here with
        // IllegalArgumentException, before the dialog is shown.
        boolean isTemplateListener = context instanceof TemplateListener;
        if (!isTemplateListener) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        this.listener = (TemplateListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_reorder_pages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        final String collectionId;
        if (arguments == null) {
            collectionId = null;
        } else {
            collectionId = arguments.getString("argument.collection_id");
        }
        // With no arguments or no collection id, the dialog dismisses itself and sets up nothing,
        // including the loading call below.
        if (collectionId == null) {
            dismiss();
            return;
        }
        RecyclerView pagesList = getPagesList();
        pagesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        pagesList.setAdapter(getPagesAdapter());
        Context context = pagesList.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        pagesList.addItemDecoration(new DividerDecoration(context));
        // Drag handler with arguments (fromPosition, toPosition). It walks the dragged item one
        // step at a time with adjacent swaps, so the entries between the two positions shift by
        // one.
        final class OnItemMoved extends Lambda implements Function2 {
            OnItemMoved() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                int fromPosition = ((Number) obj).intValue();
                int toPosition = ((Number) obj2).intValue();
                PageTemplateAdapter adapter = ReorderPagesDialog.this.getPagesAdapter();
                // Leaving this block skips renumbering and the adapter notification.
                moveItems:
                {
                    // Moving down, from 1 to 3: swap(1,2), then swap(2,3), and the item ends at 3.
                    // A target at or beyond the list end hits the break. Because this path skips
                    // the renumbering and notifyItemMoved(), the view model update below still
                    // runs.
                    if (fromPosition < toPosition) {
                        int index = fromPosition;
                        while (index < toPosition) {
                            int next = index + 1;
                            if (next >= adapter.getItems().size()) {
                                break moveItems;
                            }
                            Collections.swap(adapter.getItems(), index, next);
                            index = next;
                        }
                    } else {
                        // Moving up, from 3 to 1: last is 2. The loop does swap(3,2), then
                        // swap(2,1), and stops once index equals last. When from equals to, last
                        // exceeds from, so nothing is swapped, but the renumbering and
                        // notifyItemMoved() still run.
                        int last = toPosition + 1;
                        if (last <= fromPosition) {
                            int index = fromPosition;
                            while (true) {
                                int previous = index - 1;
                                Collections.swap(adapter.getItems(), index, previous);
                                if (index == last) {
                                    break;
                                }
                                index = previous;
                            }
                        }
                    }
                    // Rewrites each template's order to its new list index, 0-based, so the stored
                    // order matches what is on screen.
                    int position = 0;
                    for (Object item : adapter.getItems()) {
                        int nextPosition = position + 1;
                        // Guards against the index wrapping negative on an enormous list.
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        ((Template) item).setOrder(position);
                        position = nextPosition;
                    }
                    adapter.notifyItemMoved(fromPosition, toPosition);
                }
                EditPagesViewModel viewModel = ReorderPagesDialog.this.getViewModel();
                // Saves the view model's current template value, not the adapter list. It is
                // skipped while that value is null.
                List<Template> value = viewModel.getTemplates().getValue();
                if (value != null) {
                    viewModel.launch(new UpdateTemplatesCoroutine(viewModel, value, null));
                }
                return Unit.INSTANCE;
            }
        }
        OnItemMoved onItemMoved = new OnItemMoved();
        // Drag gestures on the list are routed through this callback into onItemMoved.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(onItemMoved));
        final RecyclerView pagesList2 = getPagesList();
        itemTouchHelper.attachToRecyclerView(pagesList2);
        View doneButton = getDoneButton();
        doneButton.setOnClickListener(new ViewClickHandler(this));
        // Resets the drag flag inherited from the base fragment each time the view is created.
        this.isDragging = false;
        view.setOnTouchListener(new ScreenTouchListener(this));
        // Tied to the view lifecycle, so the observer stops when this view is destroyed.
        getViewModel().getTemplates().observe(getViewLifecycleOwner(), new ObserverWrapper(this));
        kotlinx.coroutines.flow.MutableStateFlow<Boolean> loading = getViewModel().getLoading();
        kotlinx.coroutines.flow.Flow<Boolean> loadingFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(loading);
        DoneEventCollector doneEventCollector = new DoneEventCollector(this, null);
        // Every non-null loading value runs the dismissal callback. This collection lives in the
        // fragment's lifecycle scope, not the view's.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(loadingFlow, doneEventCollector), LifecycleOwnerKt.getLifecycleScope(this));
        EditPagesViewModel viewModel = getViewModel();
        // Loading starts last, so the observers above are in place before results arrive.
        viewModel.launch(new GetTemplatesCoroutine(viewModel, collectionId, null));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Cleared before the base dismiss, so later flow values and actions no longer reach the
        // host.
        this.listener = null;
        super.onDismiss(dialog);
    }
}
