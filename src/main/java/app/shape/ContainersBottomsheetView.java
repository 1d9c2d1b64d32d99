/*
 * Bottom sheet of screen height that shows container shapes in a four-column grid and reports the
 * chosen shape through a replaceable callback. Each constructor gets its dependencies through the
 * base class, builds the adapter, inflates the layout into the sheet's container and wires up the
 * RecyclerView. While the view is attached to a window, it collects the subscription manager's
 * state flow on the main dispatcher and pushes the purchased flag into the adapter; detaching
 * cancels that collection. Coroutines run under one supervisor job with a handler that logs
 * failures, so one failing child does not cancel its siblings.
 */
package app.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import app.ui.media.ViewUtilsKt;

import product.Product2;

import com.quadatro.app.R;
import com.quadatro.app.presentation.subscription.SubscriptionManager;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.ResultKt;

import ui.ContextUtils;

public final class ContainersBottomsheetView extends ComponentBottomsheetView implements CoroutineScope {
  public final CompletableJob job;
  /**
   * Handle of the current flow collection; null while detached.
   */
  public Job collectJob;
  /**
   * Created before the layout is inflated but first read after it, so the lookup finds the
   * inflated RecyclerView.
   */
  public final Lazy containerShapesRecyclerView$delegate;
  public final ContainerShapeAdapter containerAdapter;
  /**
   * Reassigned after the super constructor has already run, so it always starts as the no-op;
   * ContainerSelectedHandler reads it on each click, so replacing it later takes effect at once.
   */
  public Function1<? super ContainerShape, Unit> onContainerSelected;
  /**
   * Has no initializer, so the value set by injection during the super constructor is not
   * overwritten by the subclass's field setup.
   */
  public SubscriptionManager subscriptionManager;

  static {
   new Companion(null);
  }

  private final RecyclerView getContainerShapesRecyclerView() {
   return (RecyclerView)this.containerShapesRecyclerView$delegate.getValue();
  }

  @Override
  public CoroutineContext getCoroutineContext() {
   // Builds a new context on each call but always with the same job, so every launch in this scope
   // shares one parent.
   return this.job.plus(Dispatchers.getMain()).plus(new ContainersBottomsheetView.ExceptionLogger(CoroutineExceptionHandler.Key));
  }

  public final Function1<ContainerShape, Unit> getOnContainerSelected() {
   return (Function1<ContainerShape, Unit>) this.onContainerSelected;
  }

  public final void setOnContainerSelected(Function1<? super ContainerShape, Unit> function1) {
   this.onContainerSelected = function1;
  }

  public final SubscriptionManager getSubscriptionManager() {
   SubscriptionManager manager = this.subscriptionManager;
   if (manager == null) {
     // Fails loudly if read before injection has set the manager; the throw that follows is never
     // reached.
     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("subscriptionManager");
     throw null;
   }

   return manager;
  }

  public final void setSubscriptionManager(SubscriptionManager manager) {
   this.subscriptionManager = manager;
  }

  @Override
  public void onAttachedToWindow() {
   super.onAttachedToWindow();
   // Relies on injection having run; otherwise getSubscriptionManager throws here.
   StateFlow<Product2> stateFlow = this.getSubscriptionManager().subscriptionsState;
   ContainersBottomsheetView.SubscriptionCollector collector = new ContainersBottomsheetView.SubscriptionCollector(null);
   // launchIn starts the collection in this view's scope, so each emission runs
   // SubscriptionCollector on the main thread; a StateFlow hands new collectors its current value,
   // so the badges update right after attach.
   this.collectJob = FlowKt.launchIn(FlowKt.onEach(stateFlow, collector), this);
  }

  @Override
  public void onDetachedFromWindow() {
   Job activeJob = this.collectJob;
   if (activeJob != null) {
    // Cancels only this collection, leaving the supervisor job usable for the next attach.
    activeJob.cancel((java.util.concurrent.CancellationException) null);
   }

   // Cleared to mark that no collection is running while detached.
   this.collectJob = null;
   super.onDetachedFromWindow();
  }

  public ContainersBottomsheetView(Context context, AttributeSet attrs, int defStyleAttr) {
   super(context, attrs, defStyleAttr);
   // A supervisor with no parent, so one child failing does not cancel the others.
   this.job = SupervisorKt.SupervisorJob(null);
   this.onContainerSelected = NoOpSelectionListener.INSTANCE;
   // Lazy lookup by id; it only resolves after the inflate below has added the view.
   this.containerShapesRecyclerView$delegate = ViewUtilsKt.findLazyView(this, R.id.rv_container_shapes);
   Context viewContext = this.getContext();
   ContainersBottomsheetView.ContainerSelectedHandler handler = new ContainersBottomsheetView.ContainerSelectedHandler(this);
   // Adapter clicks go through the handler to whichever onContainerSelected is current at the time
   // of the click.
   this.containerAdapter = new ContainerShapeAdapter(viewContext, handler);
   // Inflates into the base sheet's container rather than directly into this view.
   View.inflate(this.getContext(), R.layout.view_containers_bottomsheet, this.getContainer());
   this.setId(R.id.bsv_containers);

   viewContext = this.getContext();
   int height = ContextUtils.screenHeight(viewContext);
   // Width matches the parent, height equals the screen height, and gravity 80 (Gravity.BOTTOM)
   // anchors the sheet to the bottom of a FrameLayout parent.
   this.setLayoutParams(new FrameLayout.LayoutParams(-1, height, 80));

   RecyclerView recyclerView = this.getContainerShapesRecyclerView();
   Context recyclerContext = recyclerView.getContext();
   // Four columns, matching the adapter's cell width of just under a quarter of the usable width.
   recyclerView.setLayoutManager(new GridLayoutManager(recyclerContext, 4));
   recyclerView.setAdapter(this.containerAdapter);
  }

  public ContainersBottomsheetView(Context context, AttributeSet attrs) {
   // Same setup as the three-argument constructor, with the default style attribute.
   super(context, attrs);
   this.job = SupervisorKt.SupervisorJob(null);
   this.onContainerSelected = NoOpSelectionListener.INSTANCE;
   this.containerShapesRecyclerView$delegate = ViewUtilsKt.findLazyView(this, R.id.rv_container_shapes);
   Context viewContext = this.getContext();
   ContainersBottomsheetView.ContainerSelectedHandler handler = new ContainersBottomsheetView.ContainerSelectedHandler(this);
   this.containerAdapter = new ContainerShapeAdapter(viewContext, handler);
   View.inflate(this.getContext(), R.layout.view_containers_bottomsheet, this.getContainer());
   this.setId(R.id.bsv_containers);

   viewContext = this.getContext();
   int height = ContextUtils.screenHeight(viewContext);
   this.setLayoutParams(new FrameLayout.LayoutParams(-1, height, 80));

   RecyclerView recyclerView = this.getContainerShapesRecyclerView();
   Context recyclerContext = recyclerView.getContext();
   recyclerView.setLayoutManager(new GridLayoutManager(recyclerContext, 4));
   recyclerView.setAdapter(this.containerAdapter);
  }

  public ContainersBottomsheetView(Context context) {
   // Same setup as the three-argument constructor, for creation from code.
   super(context);
   this.job = SupervisorKt.SupervisorJob(null);
   this.onContainerSelected = NoOpSelectionListener.INSTANCE;
   this.containerShapesRecyclerView$delegate = ViewUtilsKt.findLazyView(this, R.id.rv_container_shapes);
   Context viewContext = this.getContext();
   ContainersBottomsheetView.ContainerSelectedHandler handler = new ContainersBottomsheetView.ContainerSelectedHandler(this);
   this.containerAdapter = new ContainerShapeAdapter(viewContext, handler);
   View.inflate(this.getContext(), R.layout.view_containers_bottomsheet, this.getContainer());
   this.setId(R.id.bsv_containers);

   viewContext = this.getContext();
   int height = ContextUtils.screenHeight(viewContext);
   this.setLayoutParams(new FrameLayout.LayoutParams(-1, height, 80));

   RecyclerView recyclerView = this.getContainerShapesRecyclerView();
   Context recyclerContext = recyclerView.getContext();
   recyclerView.setLayoutManager(new GridLayoutManager(recyclerContext, 4));
   recyclerView.setAdapter(this.containerAdapter);
  }

  // Pushes the subscription state into the adapter so locked shapes show their badge
  public final class SubscriptionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The emitted value, stored here by create before the body runs.
    */
   public Object product;

   @Override
   public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    Product2 current = (Product2)this.product;

    // A null product counts as not subscribed.
    boolean subscribed = current != null && current.isPurchased();

    ContainerShapeAdapter adapter = ContainersBottomsheetView.this.containerAdapter;
    // Setting through the delegate triggers notifyDataSetChanged, which re-binds every lock badge.
    adapter.subscriptionDelegate.setValue(adapter, ContainerShapeAdapter.properties[0], subscribed);
    return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
    // A new instance for each emission carries that emission's value, so no state is shared
    // between calls.
    SubscriptionCollector collector = new SubscriptionCollector(completion);
    collector.product = value;
    return collector;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
    // The entry point onEach calls for each value: it creates a collector bound to the value and
    // runs its body right away.
    return ((SubscriptionCollector)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   public SubscriptionCollector(Continuation completion) {
    // Arity 2: the emitted value and the continuation.
    super(2, completion);
   }
  }

  public static final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
     // Logs uncaught coroutine failures from this scope instead of letting them reach the thread's
     // default handler.
     Timber.e(exception);
   }

   public ExceptionLogger(CoroutineExceptionHandler.Key key) {
     super(key);
   }
  }

  /**
   * Default selection callback that ignores the shape and returns Unit.
   */
  public static final class NoOpSelectionListener extends Lambda implements Function1 {
   public static final ContainersBottomsheetView.NoOpSelectionListener INSTANCE;

   @Override
   public Object invoke(Object it) {
     return Unit.INSTANCE;
   }

   public NoOpSelectionListener() {
     super(1);
   }

   static {
     INSTANCE = new ContainersBottomsheetView.NoOpSelectionListener();
   }
  }

  /**
   * Function reference bound to a view, whose invoke reads that view's current onContainerSelected
   * field at call time.
   */
  public static final class ContainerSelectedHandler extends FunctionReferenceImpl implements Function1 {
   @Override
   public Object invoke(Object p1) {
     ContainerShape container = (ContainerShape)p1;
     ((ContainersBottomsheetView)this.receiver).onContainerSelected.invoke(container);
     return Unit.INSTANCE;
   }

   public ContainerSelectedHandler(ContainersBottomsheetView view) {
     // Passes the view as the receiver that invoke casts back; arity is 1.
     super(1, view, ContainersBottomsheetView.class, "onContainerSelected",
             "onContainerSelected(Lcom/quadatro/app/presentation/scenes/editor/menu/containers/MediaContainer;)V", 0);
   }
  }

  public static final class Companion {
   public Companion(DefaultConstructorMarker marker) {
   }

   public Companion() {
   }
  }
}
