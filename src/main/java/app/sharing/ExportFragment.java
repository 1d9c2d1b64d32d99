/*
 * Bottom sheet that lets the user pick an export target for a collection and shows the export's
 * progress. Its arguments carry the collection id, template id and collection type, and the
 * constructor turns them into an ExportViewModel built through the injected vmFactory and scoped
 * to this fragment. Once the view exists, onViewCreated subscribes to the view model's state,
 * options, error, export type and title streams and then asks for the export options, which
 * renderExportOptions lays out as a row of buttons. The view model's state drives the progress
 * panel through ExportingStatusHandler, and both cancelling and dismissing notify the hosting
 * PreviewInjectionListener, if there is one.
 */
package app.sharing;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;


import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.views.buttons.SelectableButtonWithText;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.FlowKt;

import app.presentation.preview.PreviewInjectionListener;

import ui.ColorUtils;
import ui.ContextUtils;
import ui.ViewIdMapper;

public final class ExportFragment extends ExportBottomSheetBase {
    /**
     * Bundle keys written by newInstance and read back by the view model factory lambda in the
     * constructor.
     */
    private static final String ARG_COLLECTION_ID = "argument_collection_id";
    private static final String ARG_COLLECTION_TYPE = "argument_collection_type";
    private static final String ARG_TEMPLATE_ID = "argument_template_id";

    /**
     * Each view delegate is read with the $$delegatedProperties entry of its own name: pageOption
     * 1, pageUnderline 2, collectionOption 3, collectionUnderline 4, exportOptionsLayout 5,
     * progressLayout 6, progressTitle 7, progressBar 8, cancelProgress 9.
     */
    public final ReadOnlyProperty cancelProgress$delegate;

    public final ReadOnlyProperty collectionOption$delegate;

    public final ReadOnlyProperty collectionUnderline$delegate;

    public final ReadOnlyProperty exportOptionsLayout$delegate;
    /**
     * Set only in onAttach when the host context implements PreviewInjectionListener; otherwise it
     * stays null and the onReady calls in onCancel and dismiss are skipped.
     */
    public PreviewInjectionListener exportListener;

    public final ReadOnlyProperty pageOption$delegate;

    public final ReadOnlyProperty pageUnderline$delegate;

    public final ReadOnlyProperty progressBar$delegate;

    public final ReadOnlyProperty progressLayout$delegate;

    public final ReadOnlyProperty progressTitle$delegate;
    /**
     * The option button last clicked, set by OptionClickListener; the status handler clears its
     * selected state on Idle and keeps only this one highlighted while Preparing.
     */
    public View selectedButton;

    /**
     * Created in the constructor, but the view model itself is only built on the first
     * getViewModel call.
     */
    public final Lazy viewModelLazy;

    /**
     * Must be assigned before the first getViewModel call, or the factory lambda throws
     * UninitializedPropertyAccessException.
     */
    public ExportViewModel.Factory vmFactory;
    // Slot 0 is intentionally left empty; the view delegates use indices 1 to 9.
    public static final KProperty[] $$delegatedProperties = {null, Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportFragment.class), "pageOption", "getPageOption()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportFragment.class), "pageUnderline", "getPageUnderline()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportFragment.class), "collectionOption", "getCollectionOption()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportFragment.class), "collectionUnderline", "getCollectionUnderline()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportFragment.class), "exportOptionsLayout", "getExportOptionsLayout()Landroidx/constraintlayout/widget/ConstraintLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportFragment.class), "progressLayout", "getProgressLayout()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportFragment.class), "progressTitle", "getProgressTitle()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportFragment.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportFragment.class), "cancelProgress", "getCancelProgress()Landroid/view/View;"))};

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public Companion() {
        }

        /**
         * Collection id and type are required, while the template id may be null. The type is
         * stored by ordinal, so a constant with ordinal 2 goes in as the int 2. A null template id
         * later reads back as an empty string, which makes onViewCreated dismiss the sheet.
         */
        public final ExportFragment newInstance(String collectionId, String templateId, CollectionType collectionType) {
            Intrinsics.checkNotNullParameter(collectionId, "collectionId");
            Intrinsics.checkNotNullParameter(collectionType, "collectionType");
            ExportFragment exportFragment = new ExportFragment();
            exportFragment.setArguments(BundleKt.bundleOf(new Pair(ExportFragment.ARG_COLLECTION_ID, collectionId), new Pair(ExportFragment.ARG_COLLECTION_TYPE, Integer.valueOf(collectionType.ordinal())), new Pair(ExportFragment.ARG_TEMPLATE_ID, templateId)));
            return exportFragment;
        }
    }

    public ExportFragment() {
        // Builds the view model factory from the fragment's arguments. Missing ids default to an
        // empty string. The type is null only when there are no arguments at all; a bundle without
        // the type key yields 0 from getInt, the first ordinal.
        Function0<ViewModelProvider.Factory> function0 = new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                ExportViewModel.Companion companion = ExportViewModel.Companion;
                ExportFragment exportFragment = ExportFragment.this;
                ExportViewModel.Factory assistedFactory = exportFragment.vmFactory;
                if (assistedFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
                    throw null;
                }
                Bundle bundle = exportFragment.getArguments();
                String templateId = "";
                String collectionId;
                if (bundle == null || (collectionId = bundle.getString(ExportFragment.ARG_COLLECTION_ID)) == null) {
                    collectionId = "";
                }
                Bundle bundle2 = ExportFragment.this.getArguments();
                if (bundle2 != null) {
                    String storedTemplateId = bundle2.getString(ExportFragment.ARG_TEMPLATE_ID);
                    if (storedTemplateId != null) {
                        templateId = storedTemplateId;
                    }
                }
                Bundle bundle3 = ExportFragment.this.getArguments();
                Integer collectionType = bundle3 != null ? Integer.valueOf(bundle3.getInt(ExportFragment.ARG_COLLECTION_TYPE)) : null;
                Objects.requireNonNull(companion);
                Intrinsics.checkNotNullParameter(assistedFactory, "assistedFactory");
                Intrinsics.checkNotNullParameter(collectionId, "collectionId");
                Intrinsics.checkNotNullParameter(templateId, "templateId");
                return new ExportViewModelFactory(assistedFactory, collectionId, templateId, collectionType);
            }
        };
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return ExportFragment.this;
            }
        };
        // The view model store comes from the fragment itself, so the view model lives as long as
        // this fragment and not as long as its activity.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExportViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, this::getDefaultViewModelCreationExtras, function0);
        this.pageOption$delegate = ColorUtils.viewById(this, R.id.tv_page);
        this.pageUnderline$delegate = ColorUtils.viewById(this, R.id.view_page_underline);
        this.collectionOption$delegate = ColorUtils.viewById(this, R.id.tv_story);
        this.collectionUnderline$delegate = ColorUtils.viewById(this, R.id.view_collection_underline);
        this.exportOptionsLayout$delegate = ColorUtils.viewById(this, R.id.layout_export_options);
        this.progressLayout$delegate = ColorUtils.viewById(this, R.id.layout_progress);
        this.progressTitle$delegate = ColorUtils.viewById(this, R.id.tv_progress);
        this.progressBar$delegate = ColorUtils.viewById(this, R.id.pb_export_progress);
        this.cancelProgress$delegate = ColorUtils.viewById(this, R.id.iv_cancel);
    }

    public final TextView getCollectionOption() {
        return (TextView) this.collectionOption$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final ExportViewModel getViewModel() {
        return (ExportViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Replaces every option button with one per target and lays them out with a ConstraintSet. The
     * list must not be empty: with no children the single-child branch calls single(), which
     * throws on an empty sequence.
     */
    public final void renderExportOptions(List<? extends ExportTarget> list) {
        getExportOptionsLayout().removeAllViews();
        int size = list.size();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Side length of each square button: the screen width split over the count with 20% extra
        // room, capped at export_option_max_size. For a 1080 px screen and 3 targets, 1080 / 3.6 =
        // 300 px.
        int buttonSize = (int) (ContextUtils.getScreenWidth(context) / (size * 1.2));
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.export_option_max_size);
        if (buttonSize > dimensionPixelSize) {
            buttonSize = dimensionPixelSize;
        }
        for (ExportTarget exportTarget : list) {
            ConstraintLayout exportOptionsLayout = getExportOptionsLayout();
            Context buttonContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(buttonContext, "requireContext()");
            // Each button gets a generated id because the ConstraintSet constraints below refer to
            // views only by id.
            SelectableButtonWithText selectableButtonWithText = new SelectableButtonWithText(buttonContext, null, 0, 6, null);
            selectableButtonWithText.setLayoutParams(new ViewGroup.LayoutParams(buttonSize, buttonSize));
            selectableButtonWithText.setId(View.generateViewId());
            selectableButtonWithText.setTextAndIcon(exportTarget.labelRes, exportTarget.iconRes);
            // The listener holds this fragment, the button and its target, so a click can record
            // the selection and start the export.
            selectableButtonWithText.setOnClickListener(new OptionClickListener(this, selectableButtonWithText, exportTarget));
            exportOptionsLayout.addView(selectableButtonWithText);
        }
        ConstraintLayout exportOptionsLayout2 = getExportOptionsLayout();
        Intrinsics.checkNotNullParameter(exportOptionsLayout2, "<this>");
        ConstraintSet constraintSet;
        if (exportOptionsLayout2.getChildCount() > 1) {
            // Chain all option buttons horizontally with equal weights.
            constraintSet = new ConstraintSet();
            constraintSet.clone(exportOptionsLayout2);
            // The ids are gathered from the children in order, so the chain follows the order of
            // the target list.
            int[] ids = CollectionsKt.toIntArray(SequencesKt.toList(SequencesKt.map(ViewGroupKt.getChildren(exportOptionsLayout2), ViewIdMapper.INSTANCE)));
            int childCount = exportOptionsLayout2.getChildCount();
            float[] weights = new float[childCount];
            for (int index = 0; index < childCount; index++) {
                weights[index] = 1.0f;
            }
            // ids holds one entry per child, since map keeps the count, and this branch has at
            // least two children, so the middle branch is the one that runs.
            if (ids.length < 2) {
                throw new IllegalArgumentException("must have 2 or more widgets in a chain");
            } else if (childCount == ids.length) {
                // ConstraintSet sides used here: 1 is LEFT, 2 is RIGHT, and 0 as a target is the
                // parent; chain style 0 is CHAIN_SPREAD. The first button is pinned to the
                // parent's left, and each later one is linked both ways to its neighbour, which is
                // what forms the chain.
                constraintSet.setHorizontalWeight(ids[0], weights[0]);
                constraintSet.setHorizontalChainStyle(ids[0], 0);
                constraintSet.connect(ids[0], 1, 0, 1, -1);
                for (int index = 1; index < ids.length; index++) {
                    int viewId = ids[index];
                    constraintSet.connect(ids[index], 1, ids[index - 1], 2, -1);
                    constraintSet.connect(ids[index - 1], 2, ids[index], 1, -1);
                    constraintSet.setHorizontalWeight(ids[index], weights[index]);
                }
                // The chain is closed by tying the last button's right edge to the parent's right.
                constraintSet.connect(ids[ids.length - 1], 2, 0, 2, -1);
            } else {
                throw new IllegalArgumentException("must have 2 or more widgets in a chain");
            }
        } else {
            // A single option is centred in the layout.
            View single = (View) SequencesKt.single(ViewGroupKt.getChildren(exportOptionsLayout2));
            constraintSet = new ConstraintSet();
            constraintSet.clone(exportOptionsLayout2);
            // Sides 3, 4, 6 and 7 are TOP, BOTTOM, START and END, each tied to the parent (0),
            // which centres the button in both directions.
            constraintSet.connect(single.getId(), 3, 0, 3);
            constraintSet.connect(single.getId(), 4, 0, 4);
            constraintSet.connect(single.getId(), 6, 0, 6);
            constraintSet.connect(single.getId(), 7, 0, 7);
        }
        // Nothing changes on screen until the cloned and edited set is applied back to the same
        // layout.
        constraintSet.applyTo(exportOptionsLayout2);
    }

    /** The targets the view model publishes, drawn as the option buttons. */
    public final void setExportOptions(List<? extends ExportTarget> list) {
        // Bound as the observer of exportOptions in onViewCreated, so each newly published list
        // rebuilds all the buttons.
        renderExportOptions(list);
    }

    /**
     * Shows the same value on the bar and in the title; for example, 40 sets progress 40 and
     * formats the saving string with 40.
     */
    public final void updateProgress(int progress) {
        ((ProgressBar) this.progressBar$delegate.getValue(this, $$delegatedProperties[8])).setProgress(progress);
        ((TextView) this.progressTitle$delegate.getValue(this, $$delegatedProperties[7])).setText(getString(R.string.saving, Integer.valueOf(progress)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof PreviewInjectionListener) {
            this.exportListener = (PreviewInjectionListener) context;
        }
    }

    /**
     * Cancelling the sheet tells the host to continue through onReady, just as dismiss does.
     */
    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        PreviewInjectionListener previewInjectionListener = this.exportListener;
        if (previewInjectionListener != null) {
            previewInjectionListener.onReady();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it to the container, as Fragment requires; the
        // host attaches the returned view.
        return layoutInflater.inflate(R.layout.fragment_export, viewGroup, false);
    }

    @Override
    public void dismiss() {
        // The listener is notified before the base dismissal runs, on every call, including the
        // call onViewCreated makes for blank ids.
        PreviewInjectionListener previewInjectionListener = this.exportListener;
        if (previewInjectionListener != null) {
            previewInjectionListener.onReady();
        }
        super.dismiss();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // This call creates the view model if nothing has done so yet, so vmFactory must already
        // be set. Blank ids close the sheet, but the setup below still runs because there is no
        // return.
        if (kotlin.text.StringsKt.isBlank(getViewModel().collectionId) || kotlin.text.StringsKt.isBlank(getViewModel().templateId)) {
            dismiss();
        }
        // These collectors run in the fragment's lifecycle scope, while exportOptions is observed
        // with the view lifecycle owner. exportState is read as a state flow, so
        // ExportingStatusHandler first receives its current value.
        FlowKt.launchIn(FlowKt.onEach(FlowKt.asStateFlow(getViewModel().exportState), new ExportingStatusHandler(this)), LifecycleOwnerKt.getLifecycleScope(this));
        getViewModel().exportOptions.observe(getViewLifecycleOwner(), this::setExportOptions);
        // Null values in errorMessage and exportTypeFlow are dropped before they reach their
        // handlers; screenTitle goes to a setter on the collectionOption text view.
        FlowKt.launchIn(FlowKt.onEach(FlowKt.filterNotNull(getViewModel().errorMessage), new PremiumCollectionFunction(this)), LifecycleOwnerKt.getLifecycleScope(this));
        FlowKt.launchIn(FlowKt.onEach(FlowKt.filterNotNull(getViewModel().exportTypeFlow), new ExportTypeFunction(this)), LifecycleOwnerKt.getLifecycleScope(this));
        FlowKt.launchIn(FlowKt.onEach(FlowKt.asStateFlow(getViewModel().screenTitle), new TextViewSetter(getCollectionOption())), LifecycleOwnerKt.getLifecycleScope(this));
        ExportViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // Options are requested only after every observer is registered, so the resulting list has
        // a subscriber when it is published.
        viewModel.getExportOptions();
    }

    public final TextView getPageOption() {
        return (TextView) this.pageOption$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final ConstraintLayout getExportOptionsLayout() {
        return (ConstraintLayout) this.exportOptionsLayout$delegate.getValue(this, $$delegatedProperties[5]);
    }
}
