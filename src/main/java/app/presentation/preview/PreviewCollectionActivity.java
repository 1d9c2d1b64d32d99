/*
 * Shows a collection preview chosen by intent extras. onCreate reads the collection id and page
 * index, and finishes at once when the id is missing or empty. The collection type is read lazily
 * from its ordinal extra. The view model is created on first access through ViewModelLazy, whose
 * factory combines the injected assisted factory, the id, the type and grid dimensions computed
 * from containerHeight and the screen width. It reports itself as always selected and never
 * expanded, and routes a chosen item to the subscription screen or a premium collection.
 */
package app.presentation.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ui.media.PlayerRegistry;
import app.model.TemplateTrackData;
import product.Product2;
import app.template.renderer.SelectionState;
import app.template.renderer.TemplateRenderer;
import app.templatelayout.CanvasFormat;
import app.templatelayout.Dimensions;
import ui.AppPreferences;
import ui.ContextUtils;

public abstract class PreviewCollectionActivity extends PreviewBaseActivity
    implements SelectionState {

    @Inject()
    public PreviewViewModel.AssistedFactory vmFactory;

    /**
     * Set to the empty string when the extra is absent; it is null only before onCreate runs.
     */
    public String collectionId;
    public int currentPosition;

    @Inject()
    public TemplateRenderer templatesCoordinator;

    @Inject()
    public PlayerRegistry playerPool;

    @Inject()
    public AppPreferences sharedPreferencesHelper;

    public final CollectionType getCollectionType() { return collectionTypeLazy.getValue(); }

    public static final Companion companion = new Companion(null);

    /**
     * Read by computeGridDimensions when the view model is first created; it defaults to 0 and
     * nothing in this class assigns it.
     */
    public int containerHeight;

    public final Lazy<CollectionType> collectionTypeLazy =
          LazyKt.lazy(new Function0<CollectionType>() {
              @Override
              public CollectionType invoke() {
                  // A missing extra yields ordinal 0, the first constant; an ordinal outside the
                  // enum's range throws ArrayIndexOutOfBoundsException on first access.
                  int ordinal = getIntent().getIntExtra("preview_collection_type", 0);
                  return CollectionType.values()[ordinal];
              }
          });

    public final PreviewViewModel getViewModel() { return viewModelLazy.getValue(); }

    public final Lazy<PreviewViewModel> viewModelLazy;

    public final Lazy<View> backButton =
        ContextUtils.bindView(this, R.id.iv_back_button);

    public final Lazy<View> exportButton =
        ContextUtils.bindView(this, R.id.iv_export_button);

    public final Lazy<View> exportButtonIcon =
        ContextUtils.bindView(this, R.id.iv_export_button_icon);

    public PreviewCollectionActivity() {
        // On first getViewModel the store comes from this activity and the factory from
        // ViewModelFactoryProvider; if the store already holds a PreviewViewModel, that instance
        // is returned and the factory's create is not called.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PreviewViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider());
    }

    public final ImageView getExportButton() { return (ImageView) exportButton.getValue(); }

    public final void showPremiumShareButton() {
        getExportButton().setImageResource(R.drawable.ic_premium_share);
        ImageView exportIcon = (ImageView) exportButtonIcon.getValue();
        if (exportIcon != null) {
            exportIcon.setVisibility(View.GONE);
        }
    }
    public final void showFeedButton() {
        getExportButton().setImageResource(R.drawable.ic_feed_button_background);
        ImageView exportIcon = (ImageView) exportButtonIcon.getValue();
        if (exportIcon != null) {
            exportIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String collectionId = intent.getStringExtra("preview_collection_id");
        // Null is folded into the empty string, so the single length check below covers both a
        // missing and an empty id.
        if (collectionId == null) collectionId = "";

        this.collectionId = collectionId;
        if (collectionId.length() == 0) {
            // Returns early, leaving currentPosition at 0; finish also plays the slide-down exit
            // animation.
            finish();
            return;
        }

        this.currentPosition = intent.getIntExtra("page_index", 0);
    }

    public final PlayerRegistry getPlayerPool() {
        PlayerRegistry playerPool = this.playerPool;
        if (playerPool == null) {
            throw new UninitializedPropertyAccessException("lateinit property playerPool has not been initialized");
        } else {
            return playerPool;
        }
    }

    public final AppPreferences getSharedPreferencesHelper() {
        AppPreferences sharedPreferencesHelper = this.sharedPreferencesHelper;
        if (sharedPreferencesHelper == null) {
            throw new UninitializedPropertyAccessException("lateinit property sharedPreferencesHelper has not been initialized");
        } else {
            return sharedPreferencesHelper;
        }
    }

    public final TemplateRenderer getTemplateRenderer() {
        return getTemplatesCoordinator();
    }

    /** The page size, computed by the view model from the container height (see computeGridDimensions). */
    public final Dimensions getDimensions() {
        return getViewModel().containerDimensions;
    }

    public final TemplateRenderer getTemplatesCoordinator() {
        TemplateRenderer coordinator = this.templatesCoordinator;
        if (coordinator == null) {
            throw new UninitializedPropertyAccessException("lateinit property templatesCoordinator has not been initialized");
        } else {
            return coordinator;
        }
    }

    // Fits as many whole cells as the container height allows, scaled down to the screen width.
    public final Dimensions computeGridDimensions() {
        int maxWidth = ContextUtils.getScreenWidth(this);
        int maxHeight = containerHeight;
        float cellWidth = CanvasFormat.Companion.forCollectionType(this.getCollectionType()).aspectRatio.width;
        float cellHeight = CanvasFormat.Companion.forCollectionType(this.getCollectionType()).aspectRatio.height;
        // Division is done in float because cellHeight is a float. With containerHeight 1000 and a
        // 9 by 16 ratio, 1000 / 16 = 62.5; ceil gives 63 and minus one gives 62, so the width is
        // 62 × 9 = 558 and the height is 62 × 16 = 992. An exact multiple such as 960 gives 60 - 1
        // = 59.
        float gridHeight = (float) Math.ceil(maxHeight / cellHeight) - 1;
        float gridWidth = (float) (gridHeight * cellWidth);
        gridHeight = gridHeight * cellHeight;
        // When the result is too wide, for example a screen width of 500 against 558, scale = 500
        // / 9 ≈ 55.6. That gives a width of 500 and a height of about 888.9, so the ratio is kept
        // and the width matches the screen.
        if (gridWidth > maxWidth) {
            float scale = (float) maxWidth / cellWidth;
            gridWidth = (float) (scale * cellWidth);
            gridHeight = scale * cellHeight;
        }
        return new Dimensions(gridWidth, gridHeight);
    }

    /**
     * Fixed answers to the renderer's selection queries: this screen is never expanded and always
     * selected.
     */
    @Override
    public boolean isExpanded() { return false; }

    @Override
    public boolean isSelected() { return true; }

    /**
     * Invoked by ViewModelLazy to build the factory. It throws if vmFactory is not injected or
     * collectionId is still null. It computes the dimensions at that moment, so containerHeight
     * must already hold the container's height.
     */
    final class ViewModelFactoryProvider extends Lambda<PreviewViewModelFactory> implements Function0<PreviewViewModelFactory> {
        ViewModelFactoryProvider() { super(0); }

        @Override
        public PreviewViewModelFactory invoke() {
            PreviewViewModel.AssistedFactory factory = vmFactory;
            if (factory == null) {
                throw new UninitializedPropertyAccessException("lateinit property vmFactory has not been initialized");
            }
            String id = collectionId;
            if (id == null) {
                throw new UninitializedPropertyAccessException("lateinit property collectionId has not been initialized");
            }
            CollectionType type = getCollectionType();
            Dimensions dims = computeGridDimensions();
            return new PreviewViewModelFactory(factory, id, type, dims);
        }
    }

    public final void openCollectionOrSubscription(TemplateTrackData item) {
        Product2 product = item.product;
        // areEqual handles a null product or id, so items without a product fall through to the
        // premium branch.
        if (Intrinsics.areEqual("subscription", product == null ? null : product.productId)) {
            startActivity(SubscriptionActivity.Companion.createIntent(this));
        } else {
            String code = item.firestoreCollectionCodeName;
            // Items with neither a subscription product nor a collection code open nothing; the
            // premium screen is started for a result with request code 0x1111.
            if (code != null) {
                startActivityForResult(
                    PremiumCollectionActivity.Companion.createIntent(this, code),
                    0x1111
                );
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the early one in onCreate, so the screen slides down
        // whenever it closes.
        this.overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down);
    }

    /**
     * Holds no members; both constructors build the same empty object.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }

}
