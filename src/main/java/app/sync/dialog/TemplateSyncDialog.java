/*
 * Shows the sync of one template and reports the outcome through the fragment manager. The
 * template id arrives in the arguments under "argument_template_id". onViewCreated starts three
 * collectors in the fragment's lifecycle scope. Progress values update the bar and the percentage
 * text, a non-null synced id is posted as a fragment result before the dialog dismisses, and a
 * non-null error swaps the bar for a message. It then reads the id and either dismisses at once
 * when the id is blank, or stores it on the view model and launches the sync task.
 */
package app.sync.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel;

import kotlin.ResultKt;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.properties.ReadOnlyProperty;

import failures.ErrorResult;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.StringsKt;

import ui.ColorUtils;

import androidx.core.os.BundleKt;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * A dialog fragment with a progress bar and percentage text view for the template sync state.
 * <p>
 * Closes automatically when sync is finished.
 */
public final class TemplateSyncDialog extends HiltBaseFragment {

  // Index 0 is left empty; the view delegates use indices 1 to 3.
  public static final KProperty[] delegatedProperties = new KProperty[]{
    null,
    new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TemplateSyncDialog.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;"),
    new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TemplateSyncDialog.class), "downloadStatus", "getDownloadStatus()Landroid/widget/TextView;"),
    new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TemplateSyncDialog.class), "cancelButton", "getCancelButton()Landroidx/appcompat/widget/AppCompatTextView;")
  };

  /**
   * Static companion holding the factory that newInstance forwards to.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Each delegate finds its view by id and is read through getValue with its delegatedProperties
   * entry.
   */
  public final ReadOnlyProperty progressBarDelegate = ColorUtils.viewDelegate(this, R.id.pb_sync_status);
  public final ReadOnlyProperty downloadStatusDelegate = ColorUtils.viewDelegate(this, R.id.tv_sync_percent);
  public final ReadOnlyProperty cancelButtonDelegate = ColorUtils.viewDelegate(this, R.id.tv_cancel);

  /**
   * The view model is created on the first getValue. Its store is this fragment's own, its extras
   * come from the fragment's defaults, and the null factory producer makes it use the fragment's
   * default factory, the Hilt-wrapped one.
   */
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
    this,
    Reflection.getOrCreateKotlinClass(TemplateSyncViewModel.class),
    new ViewModelStoreProvider(new OwnerFragmentProvider(this)),
    this::getDefaultViewModelCreationExtras, null);

  public final TemplateSyncViewModel getViewModel() {
    return (TemplateSyncViewModel) viewModel.getValue();
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.dialog_sync_template, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");

    // Handler for each progress value. The instance given to onEach is a template built with no
    // continuation, and each call works on a fresh copy that holds the value.
    @DebugMetadata(c = "com.quadatro.app.presentation.scenes.sync.TemplateSyncDialog$onViewCreated$1", f = "TemplateSyncDialog.kt", l = {}, m = "invokeSuspend")
    final class ProgressFlow extends SuspendLambda implements Function2<Object, Object, Object> {
      public int progress;

      @Override
      public Object invoke(Object value, Object completion) {
        // The boxed value is unboxed and stored in a new instance, so the template's own progress
        // field is never written.
        int intValue = ((Number) value).intValue();
        Continuation continuation = (Continuation) completion;
        Number number = intValue;
        ProgressFlow progressFlow = new ProgressFlow(continuation);
        progressFlow.progress = number.intValue();
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so it runs directly and Unit is returned without resuming any
        // continuation.
        progressFlow.invokeSuspend(unit);
        return unit;
      }

      @Override
      public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any view is touched.
        ResultKt.throwOnFailure(result);
        // For example, a value of 42 sets the bar to 42 and formats 42 into
        // download_status_percentage for the text view.
        int progressValue = this.progress;
        ((ProgressBar) TemplateSyncDialog.this
          .progressBarDelegate.getValue(TemplateSyncDialog.this, delegatedProperties[1])).setProgress(progressValue);
        ((TextView) TemplateSyncDialog.this
          .downloadStatusDelegate.getValue(TemplateSyncDialog.this, delegatedProperties[2]))
          .setText(TemplateSyncDialog.this.getResources().getString(R.string.download_status_percentage, progressValue));
        return Unit.INSTANCE;
      }

      public ProgressFlow(Continuation continuation) {
        super(2, continuation);
      }

      @Override
      public final Continuation create(Object value, Continuation completion) {
        ProgressFlow progressFlow1 = new ProgressFlow(completion);
        progressFlow1.progress = ((Number) value).intValue();
        return (Continuation) progressFlow1;
      }
    }
    // Collection runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
    // destroyed.
    FlowKt.launchIn(FlowKt.onEach(getViewModel().progress, new ProgressFlow(null)), LifecycleOwnerKt.getLifecycleScope(this));

    // Bound to this dialog as its receiver; invoke reads the dialog back from that field rather
    // than from the enclosing instance.
    final class SyncFinishedHandler extends FunctionReferenceImpl implements Function2 {
      @Override
      public Object invoke(Object value, Object completion) {
        String templateId = (String) value;
        Continuation continuation = (Continuation) completion;
        TemplateSyncDialog sub = (TemplateSyncDialog) this.receiver;
        Objects.requireNonNull(sub);
        FragmentManager manager = ColorUtils.findFragmentManager(sub);
        // With no fragment manager the result is not posted, but the dialog is still dismissed.
        if (manager != null) {
          // The key and bundle name must match what the caller listens for. Here the posted value
          // is the one collected from syncedTemplateId.
          manager.setFragmentResult("result.sync_template_id", BundleKt.bundleOf(new Pair<>("argument_template_id", templateId)));
        }

        sub.dismiss();
        return Unit.INSTANCE;
      }

      public SyncFinishedHandler(TemplateSyncDialog sub) {
        // Arity 2 counts the id and the continuation; the name and signature strings only label
        // the reference.
        super(2, sub, TemplateSyncDialog.class, "onSyncFinished", "onSyncFinished(Ljava/lang/String;)V", 4);
      }
    }
    // Each syncedTemplateId value goes to SyncFinishedHandler, which posts it as the fragment
    // result and then dismisses the dialog.
    FlowKt.launchIn(FlowKt.onEach(FlowKt.filterNotNull(getViewModel().syncedTemplateId), new SyncFinishedHandler(this)), LifecycleOwnerKt.getLifecycleScope(this));

    final class ErrorHandler extends FunctionReferenceImpl implements Function2 {
      @Override
      public Object invoke(Object value, Object completion) {
        ErrorResult error = (ErrorResult) value;
        Continuation continuation = (Continuation) completion;
        TemplateSyncDialog sub = (TemplateSyncDialog) this.receiver;
        Objects.requireNonNull(sub);
        // A DefaultFailure shows the no-internet text, and every other ErrorResult shows
        // please_try_again.
        CharSequence text = (error instanceof ErrorResult.DefaultFailure ? sub.getResources().getText(R.string.fui_no_internet) : sub.getResources().getText(R.string.please_try_again));

        ((ProgressBar) sub.progressBarDelegate.getValue(sub, TemplateSyncDialog.delegatedProperties[1])).setVisibility(View.GONE);
        ((TextView) sub.downloadStatusDelegate.getValue(sub, TemplateSyncDialog.delegatedProperties[2])).setText(text);
        ((AppCompatTextView) sub.cancelButtonDelegate.getValue(sub, TemplateSyncDialog.delegatedProperties[3])).setText(sub.getResources().getText(android.R.string.ok));
        return Unit.INSTANCE;
      }

      public ErrorHandler(TemplateSyncDialog sub) {
        super(2, sub, TemplateSyncDialog.class, "onErrorReceived", "onErrorReceived(Lcom/quadatro/app/domain/base/exception/Failure;)V", 4);
      }
    }
    // Each syncError value goes to ErrorHandler. It hides the bar, shows the message and
    // relabels the cancel button as OK.
    FlowKt.launchIn(FlowKt.onEach(FlowKt.filterNotNull(getViewModel().syncError), new ErrorHandler(this)), LifecycleOwnerKt.getLifecycleScope(this));

    Bundle arguments = getArguments();
    // A missing arguments bundle and a missing key both fall back to an empty id below.
    String arg = arguments != null ? arguments.getString("argument_template_id") : null;
    if(arg == null) {
      arg = "";
    }

    // A blank id dismisses the dialog without starting a sync, and no cancel listener is set in
    // that case.
    if(StringsKt.isBlank(arg)) {
      dismiss();
    } else {
      TemplateSyncViewModel model = getViewModel();
      Objects.requireNonNull(model);

      // Because the id is stored before the launch, currentTemplateId already holds it when the
      // task starts. The launched job is kept in syncJob.
      model.currentTemplateId = arg;
      model.syncJob = model.launch(new TemplateSyncTask(model, arg, null));

      ((AppCompatTextView) cancelButtonDelegate.getValue(this, delegatedProperties[3])).setOnClickListener(new CancelSyncClickListener(this));
    }
  }

  /** The dialog for this template, as Kotlin callers name the companion's factory. */
  public static TemplateSyncDialog newInstance(String templateId) {
    return Companion.newInstance(templateId);
  }

  public static final class Companion {

    /**
     * Overload the static Companion field uses; neither constructor does any work.
     */
    public Companion(DefaultConstructorMarker marker) {
    }

    public Companion() {
    }

    public final TemplateSyncDialog newInstance(String templateId) {
      // A null id fails here, before any dialog is built.
      Intrinsics.checkNotNullParameter(templateId, "templateId");
      TemplateSyncDialog dialog = new TemplateSyncDialog();
      // onViewCreated reads this same key, and the id travels in the arguments bundle, so a
      // recreated dialog still has it.
      dialog.setArguments(BundleKt.bundleOf(new Pair<>("argument_template_id", templateId)));
      return dialog;
    }
  }

  /**
   * Supplies this dialog as the ViewModelStoreOwner, so the view model lives in the dialog's own
   * store and not in its activity's.
   */
  public static final class OwnerFragmentProvider extends Lambda implements Function0 {
    public final Fragment owner;

    public OwnerFragmentProvider(Fragment owner) {
      super(0);
      this.owner = owner;
    }

    @Override
    public Object invoke() {
      return owner;
    }
  }

  public static final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
      // The producer is asked on each call and its store returned. The owner must be a
      // ViewModelStoreOwner, and a null store fails the check.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
    }
  }
}
