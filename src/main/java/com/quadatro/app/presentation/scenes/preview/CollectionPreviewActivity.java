/*
 * Shows a collection before it is used. The intent supplies a collection type ordinal and a code
 * name, and an empty code name closes the screen at once. The view model is built lazily in the
 * activity's ViewModelStore by a factory that is given the code name and type, and onCreate starts
 * three lifecycle-scoped flows from it. Collection state fills the header and a preview view,
 * which is a stories view or a feed view picked by the type and sized by calculateDimensions.
 * Template selection events open the create-collection dialog, and template code events open
 * either the premium screen or the sync dialog.
 */
package com.quadatro.app.presentation.scenes.preview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import product.Product2;

import app.templatelayout.CanvasFormat;
import app.templatelayout.Dimensions;

import kotlinx.coroutines.flow.Flow;

import com.google.android.material.button.MaterialButton;
import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;

import app.home.ui.CreateCollectionDialogFragment;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.FlowKt;

import app.model.Collection2;
import app.model.Template;

import app.collection.preview.PreviewCollectionView;
import app.collection.preview.CollectionPreviewFeedView;
import app.collection.preview.CollectionPreviewViewModel;
import app.collection.preview.InjectableActivity;
import app.collection.preview.PreviewClickListener;
import app.collection.preview.PreviewResultListener;
import app.collection.preview.PreviewViewModelFactory;
import app.collection.preview.StoriesPreviewView;

import app.sync.dialog.TemplateSyncDialog;

import ui.ContextUtils;

/**
 * Activity to preview a collection.
 */
public final class CollectionPreviewActivity extends InjectableActivity {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }

    /**
     * Read only when the view model is first created (see ViewModelFactoryProvider), not when the
     * activity is constructed, so it holds whatever the field holds at that moment.
     */
    public CollectionPreviewViewModel.AssistedFactory vmFactory;
    /**
     * Decoded once from the intent's ordinal extra; later reads reuse the cached value.
     */
    public final Lazy<CollectionType> collectionType = LazyKt.lazy(new CollectionTypeProvider());
    /**
     * Empty when the extra is missing, which onCreate treats as a reason to close.
     */
    public final Lazy<String> collectionCodeName = LazyKt.lazy(new CodeNameProvider());
    /**
     * These view lazies are first read after setContentView in onCreate, or later from the
     * collection collector.
     */
    public final Lazy<View> backButton = ContextUtils.findView(this, R.id.iv_button_back);
    public final Lazy<MaterialButton> useTemplateButton = ContextUtils.findView(this, R.id.btn_use_template);
    public final Lazy<View> premiumIcon = ContextUtils.findView(this, R.id.iv_premium_icon);
    public final Lazy<TextView> collectionNameView = ContextUtils.findView(this, R.id.tv_collection_name);
    public final Lazy<FrameLayout> container = ContextUtils.findView(this, R.id.fl_container);
    /**
     * Built on first access by PreviewViewFactory, and that first access is the collection
     * collector's; it clears the container and adds the view for the collection type.
     */
    public final Lazy<ViewGroup> previewView = LazyKt.lazy(new PreviewViewFactory());
    /**
     * Set up in the constructor; getViewModel resolves it.
     */
    public final Lazy<CollectionPreviewViewModel> viewModelDelegate;

    /**
     * Scales the canvas aspect ratio of the collection type so that it fits the screen.
     */
    public final Dimensions calculateDimensions() {
        int screenWidth = ContextUtils.getScreenWidth(this);
        int screenHeight = ContextUtils.getScreenHeight(this);
        // Both ratio terms come from separate CanvasFormat lookups for the same type.
        float collectionWidth =
                CanvasFormat.Companion.forCollectionType(getCollectionType()).aspectRatio.width;
        float collectionHeight =
                CanvasFormat.Companion.forCollectionType(getCollectionType()).aspectRatio.height;

        // Taking ceil and then subtracting one gives the largest whole scale whose height stays
        // strictly below the screen height. For example, a 1080x2340 screen with a 9:16 ratio
        // gives ceil(146.25) = 147, minus 1 is 146, so the size is 1314x2336. A height that
        // divides evenly, such as 2336, still drops one step, from 146 to 145.
        float number = ((float) Math.ceil((float) screenHeight / collectionHeight));
        float subtractNumber = 1;
        number -= subtractNumber;
        float dimensionHeight = number * collectionHeight;
        float dimensionWidth = number * collectionWidth;

        if (dimensionWidth > screenWidth) { // width is the limiting factor, so scale by it instead
            // In the example above, 1314 > 1080, so factor = 1080 / 9 = 120 and the result is
            // 1080x1920. The int is divided by a float, so nothing is truncated, and this branch
            // does not round to a whole scale.
            float factor = screenWidth / collectionWidth;
            float h = factor * collectionHeight;
            float w = (factor) * collectionWidth;
            dimensionHeight = h;
            dimensionWidth = w;
        }

        return new Dimensions(dimensionWidth, dimensionHeight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Entry animation; finish() pairs it with the matching slide-out-down exit.
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim);
        super.onCreate(savedInstanceState);

        // Reading the code name here also fixes the lazy value that the view model factory later
        // uses.
        String codeName = collectionCodeName.getValue();
        // Leaves before setContentView and before any view model access, so a missing extra never
        // creates the view model or looks up views.
        if (codeName.length() == 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_collection_preview);
        backButton.getValue().setOnClickListener(new PreviewClickListener(this, 0));
        useTemplateButton.getValue().setOnClickListener(new PreviewClickListener(this, 1));

        // This first getViewModel call creates the view model through ViewModelFactoryProvider.
        // Null states are dropped, so the collector only ever sees real collections.
        Flow collectCollection = FlowKt.onEach(
                FlowKt.filterNotNull(getViewModel().collectionState),
                new CollectionReceivedReference(this)
        );
        // Launching in the lifecycle scope ties the collection to the activity, so it is cancelled
        // when the activity is destroyed.
        FlowKt.launchIn(collectCollection, LifecycleOwnerKt.getLifecycleScope(this));

        // Collects template selection pairs. Its invoke builds a fresh instance that holds the
        // emitted value and runs the body straight away.
        final class CreateDialogCollector extends SuspendLambda implements Function2<Object, Object, Object> {

            /**
             * The emitted element, set by invoke or create before invokeSuspend reads it.
             */
            public Object value;

            public CreateDialogCollector(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public Object invoke(Object value, Object continuation) {
                CreateDialogCollector it = new CreateDialogCollector((Continuation) continuation);
                it.value = value;
                it.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                CreateDialogCollector it = new CreateDialogCollector(completion);
                it.value = value;
                return (Continuation<Unit>) (Continuation) it;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows only if the resume result is a failure; invoke always passes Unit, so
                // the call passes through.
                ResultKt.throwOnFailure(result);
                // The pair carries the collection type and the chosen template; only template.id
                // goes to the dialog.
                Pair<? extends CollectionType, Template> arg = (Pair<? extends CollectionType, Template>) value;
                CollectionType collectionType = arg.getFirst();
                Template template = arg.getSecond();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();

                DialogFragment fragment = CreateCollectionDialogFragment.Factory.newInstance(collectionType, template.id);
                // Removing an existing dialog with the same tag in the same transaction means a
                // repeated event replaces the open dialog instead of stacking a second one.
                Fragment previousFragment = getSupportFragmentManager().findFragmentByTag(
                        "CREATE_COLLECTION_DIALOG");
                if (previousFragment != null) {
                    transaction.remove(previousFragment);
                }

                // show(transaction, tag) adds the fragment and commits the transaction, so the
                // removal above is committed along with it.
                fragment.show(transaction, "CREATE_COLLECTION_DIALOG");
                return Unit.INSTANCE;
            }
        }

        // Null selection events are dropped before they reach the collector.
        Flow collectOpenDialog = FlowKt.onEach(
                FlowKt.filterNotNull(getViewModel().templateSelectionEvents),
                new CreateDialogCollector(null)
        );
        FlowKt.launchIn(collectOpenDialog, LifecycleOwnerKt.getLifecycleScope(this));
        // Collects template code events and is built the same way as CreateDialogCollector.
        final class SyncDialogCollector extends SuspendLambda implements Function2<Object, Object, Object> {

            public Object value;

            public SyncDialogCollector(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public Object invoke(Object value, Object continuation) {
                SyncDialogCollector it = new SyncDialogCollector((Continuation) continuation);
                it.value = value;
                it.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                SyncDialogCollector it = new SyncDialogCollector(completion);
                it.value = value;
                return (Continuation<Unit>) (Continuation) it;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // The emitted template code, which is passed to the sync dialog.
                String arg = (String) value;
                // A template of a collection not bought opens its premium screen (as the previews'
                // openCollectionOrSubscription does) instead of downloading it.
                Collection2 shown = getViewModel().collectionState.getValue();
                // Reads the latest collection state when the event arrives. If there is no state
                // yet, or the collection has no product, the sync dialog opens.
                if (shown != null && shown.product != null && !shown.product.isUnlocked()) {
                    startActivity(PremiumCollectionActivity.Companion.createIntent(CollectionPreviewActivity.this, shown.codeName));
                    return Unit.INSTANCE;
                }
                TemplateSyncDialog fragment = TemplateSyncDialog.Companion.newInstance(arg);
                fragment.show(getSupportFragmentManager(), "SYNC_DIALOG");
                return Unit.INSTANCE;
            }
        }

        Flow collectSyncDialog = FlowKt.onEach(
                FlowKt.filterNotNull(getViewModel().templateCodeEvents),
                new SyncDialogCollector(null)
        );
        FlowKt.launchIn(collectSyncDialog, LifecycleOwnerKt.getLifecycleScope(this));

        // Results are tied to this activity's lifecycle: they are delivered once it is at least
        // started, and the listener is dropped when it is destroyed.
        getSupportFragmentManager().setFragmentResultListener(
                "result.sync_template_id",
                this,
                new PreviewResultListener(this, 0)
        );

        // creation
        getSupportFragmentManager().setFragmentResultListener(
                "result.create_template",
                this,
                new PreviewResultListener(this, 1)
        );


    }

    /**
     * The exit animation is set right after super.finish so that it replaces the default close
     * transition.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down);
    }

    /**
     * The first call creates the view model through ViewModelLazy; later calls return the same
     * instance.
     */
    public final CollectionPreviewViewModel getViewModel() {return viewModelDelegate.getValue();}

    public final CollectionType getCollectionType() {return collectionType.getValue();}

    public final FrameLayout getContainer() {return container.getValue();}

    public CollectionPreviewActivity() {
        super();

        // Created here, but run only on the first getViewModel call, which comes after onCreate
        // has checked the intent.
        ViewModelFactoryProvider vmFactoryProvider = new ViewModelFactoryProvider();
        // Keeps the view model in this activity's ViewModelStore, so it outlives configuration
        // changes, and the factory provider supplies the code name and type.
        viewModelDelegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(CollectionPreviewViewModel.class),
                new CollectionPreviewActivity$ViewModelStoreProvider(this),
                vmFactoryProvider
        );
    }

    /**
     * Bound reference to collectionReceived, used as the collector of the collection state.
     */
    private static final class CollectionReceivedReference extends AdaptedFunctionReference implements Function2 {

        /**
         * Binds the activity as the receiver; invoke reads it back through this.receiver.
         */
        CollectionReceivedReference(CollectionPreviewActivity activity) {
            super(2, activity, CollectionPreviewActivity.class, "collectionReceived", "collectionReceived(Lcom/quadatro/app/domain/model/Collection;)V", 4);
        }

        @Override
        public Object invoke(Object value, Object continuation) {
            CollectionPreviewActivity activity = (CollectionPreviewActivity) this.receiver;
            Collection2 collection = (Collection2) value;
            activity.collectionNameView.getValue().setText(collection.getThumbnailForLanguage(Locale.getDefault().getLanguage()));
            // A collection with no product counts as usable; otherwise the product's unlock state
            // decides. A locked product shows the premium icon and the use-premium label.
            boolean canUse = collection.product == null || collection.product.isUnlocked();
            activity.premiumIcon.getValue().setVisibility(canUse ? View.GONE : View.VISIBLE);
            activity.useTemplateButton.getValue().setText(activity.getString(
                    canUse ? R.string.use_template : R.string.use_premium_template));
            ((PreviewCollectionView) activity.previewView.getValue()).submitCollection(collection);

            return Unit.INSTANCE;
        }
    }

    private final class CollectionTypeProvider extends Lambda implements Function0 {

        CollectionTypeProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // A missing extra gives ordinal 0, and an ordinal outside CollectionType.values()
            // throws ArrayIndexOutOfBoundsException.
            int ordinal = getIntent().getIntExtra("preview_collection_type", 0);
            return CollectionType.values()[ordinal];
        }
    }

    private final class CodeNameProvider extends Lambda implements Function0 {

        CodeNameProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            String codeName = getIntent().getStringExtra("preview_collection_code_name");
            // A missing extra becomes the empty string, and onCreate responds to that by
            // finishing.
            return codeName == null ? "" : codeName;
        }
    }

    private final class PreviewViewFactory extends Lambda implements Function0 {

        PreviewViewFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            CollectionPreviewActivity activity = CollectionPreviewActivity.this;
            // Clearing first leaves the container holding only the view built here.
            activity.getContainer().removeAllViews();

            int ordinal = activity.getCollectionType().ordinal();
            ViewGroup previewView;
            // Ordinal 0 gets the stories view and ordinals 1 and 2 get the feed view; any other
            // ordinal throws NoWhenBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                CollectionType type = activity.getCollectionType();
                Dimensions dimensions = activity.calculateDimensions();
                // Unlike the stories branch, the size is passed through the constructor rather
                // than a setter.
                previewView = new CollectionPreviewFeedView(dimensions, type, activity, null, 0, 24, null);
                activity.getContainer().addView(previewView);
            } else {
                StoriesPreviewView storiesView = new StoriesPreviewView(activity);
                previewView = storiesView;
                storiesView.setDimensions(activity.calculateDimensions());
                activity.getContainer().addView(previewView);
            }
            return previewView;
        }
    }

    private final class ViewModelFactoryProvider extends Lambda implements Function0 {

        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            CollectionPreviewViewModel.AssistedFactory assistedFactory = vmFactory;
            // The code name and type come from the same lazies the activity reads, so the view
            // model sees the values that onCreate checked.
            String preText = collectionCodeName.getValue();
            CollectionType type = getCollectionType();
            return new PreviewViewModelFactory(
                    assistedFactory,
                    preText,
                    type
            );
        }
    }

}
