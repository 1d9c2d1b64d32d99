/*
 * A vertically scrolling feed of template previews that snaps one item at a time and tracks which
 * preview is current. A submitted collection replaces the adapter items and makes its first
 * preview current. After that, each position reported by the snap helper makes the adapter item at
 * that position current. The adapter is built lazily from the profile name and picture in the
 * preferences helper plus the given dimensions. A one-shot layout listener sizes the item
 * decoration from the measured height, the screen width and the aspect ratio of the collection
 * type's canvas format.
 */
package app.collection.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.editor.menu.BaseColorRecyclerView;
import app.zallato.FeedItemDecoration;
import app.gallery.MediaUtils;
import app.model.Collection2;
import app.model.TemplatePreview2;
import app.templatelayout.CanvasFormat;
import app.templatelayout.Dimensions;
import app.ui.media.SnapScrollListener;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import ui.AppPreferences;
import ui.ContextUtils;

public final class CollectionPreviewFeedView
        extends BaseColorRecyclerView
        implements PreviewCollectionView {

    /**
     * Property metadata for the currentPreview delegate. Only slot 0 is filled, in the static
     * block, and it is the key passed on every read and write of currentPreviewProperty.
     */
    public static final KProperty[] properties;
    public final CollectionType collectionType;
    public final Dimensions dimensions;
    /**
     * Not-null delegate holding the current preview. Reading it before any write throws
     * IllegalStateException, so getCurrentPreview fails until a non-empty collection is submitted
     * or a snap is reported.
     */
    public final ReadWriteProperty currentPreviewProperty;
    /**
     * Builds the TemplatePreviewAdapter on the first getFeedsAdapter call and returns that same
     * instance afterwards.
     */
    public final Lazy feedsAdapterLazy;

    /**
     * Source of the profile name and picture passed to the adapter; assigned through
     * setSharedPreferencesHelper.
     */
    public AppPreferences sharedPreferencesHelper;

    public CollectionPreviewFeedView(Dimensions dimensions, CollectionType collectionType, Context context, AttributeSet attrs, int i) {
        super(context, attrs, i, 2);
        Intrinsics.checkNotNullParameter(dimensions, "dimensions");
        Intrinsics.checkNotNullParameter(collectionType, "collectionType");
        Intrinsics.checkNotNullParameter(context, "context");
        this.dimensions = dimensions;
        this.collectionType = collectionType;
        this.currentPreviewProperty = Delegates.INSTANCE.notNull();
        final androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        this.feedsAdapterLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                String string;
                CollectionPreviewFeedView collectionPreviewFeedView = CollectionPreviewFeedView.this;
                // A blank profile name (empty or whitespace only) is replaced by the R.string.name
                // resource before it reaches the adapter.
                if (StringsKt.isBlank(collectionPreviewFeedView.getSharedPreferencesHelper().getProfileName())) {
                    string = context.getString(R.string.name);
                } else {
                    string = collectionPreviewFeedView.getSharedPreferencesHelper().getProfileName();
                }
                Intrinsics.checkNotNullExpressionValue(string,
                        "if (sharedPreferencesHelper.profileName.isBlank()) context.getString(R.string.name) else sharedPreferencesHelper.profileName");
                return new TemplatePreviewAdapter(context, string, collectionPreviewFeedView.getSharedPreferencesHelper().getProfilePicture(), collectionPreviewFeedView.dimensions);
            }
        });
        setBackgroundColor(getResources().getColor(R.color.delimiter_color, null));
        // A LinearLayoutManager given only a context lays the previews out vertically, one per
        // row.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(getFeedsAdapter());

        // Reference to onSnapChanged, invoked with the snapped position
        final class SnapChangedReference extends FunctionReferenceImpl implements Function1 {
            SnapChangedReference(CollectionPreviewFeedView view) {
                super(1, view, CollectionPreviewFeedView.class, "onSnapChanged", "onSnapChanged(I)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                int position = ((Number) obj).intValue();
                CollectionPreviewFeedView.onSnapChanged((CollectionPreviewFeedView) this.receiver, position);
                return Unit.INSTANCE;
            }
        }
        // The PagerSnapHelper stops each fling on a single item, and SnapChangedReference forwards
        // the reported position to onSnapChanged.
        MediaUtils.attachSnapHelper(this, snapHelper, SnapScrollListener.NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE, new SnapChangedReference(this));
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Removing the listener first makes the sizing run on the first layout only, so
                // later layouts do not stack extra decorations.
                view.removeOnLayoutChangeListener(this);
                CollectionPreviewFeedView collectionPreviewFeedView = CollectionPreviewFeedView.this;
                int measuredHeight = collectionPreviewFeedView.getMeasuredHeight();
                CollectionType collectionType2 = collectionPreviewFeedView.collectionType;
                Context context2 = collectionPreviewFeedView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                int screenWidth = ContextUtils.getScreenWidth(context2);
                float width2 = CanvasFormat.Companion.forCollectionType(collectionType2).aspectRatio.width;
                float height = CanvasFormat.Companion.forCollectionType(collectionType2).aspectRatio.height;
                // Rows is the number of whole aspect-ratio heights that fit the measured height,
                // minus one. Because height is a float, the division is done in floating point.
                // Example with a 4 by 5 ratio and a 1000 px view: ceil(1000 / 5) - 1 = 199, giving
                // an item 995 high and 796 wide.
                float rows = (float) Math.ceil(measuredHeight / height) - 1;
                float itemHeight = height * rows;
                float itemWidth = rows * width2;
                float maxWidth = screenWidth;
                // Scale the item down so that it fits into the screen width
                if (itemWidth > maxWidth) {
                    // Continuing the example on a 720 px wide screen: 796 > 720, so scale = 720 /
                    // 4 = 180, the height becomes 900 and the width 720.
                    float scale = maxWidth / width2;
                    itemHeight = scale * height;
                    itemWidth = scale * width2;
                }
                // The height read back from a Dimensions built from the computed size is truncated
                // to whole pixels and given to FeedItemDecoration. The width only decides whether
                // scaling happens.
                int decorationHeight = (int) new Dimensions(itemWidth, itemHeight).height;
                collectionPreviewFeedView.addItemDecoration(new FeedItemDecoration(context, decorationHeight));
            }
        });
    }

    /**
     * Mask 27 defaults everything but the context, so the nulls passed here are replaced.
     */
    public CollectionPreviewFeedView(Context context) {
        this(null, null, context, null, 0, 27, null);
    }

    public CollectionPreviewFeedView(Dimensions dimensions, Context context) {
        // Mask 26 keeps the given dimensions and defaults the type, attributes and style.
        this(dimensions, null, context, null, 0, 26, null);
    }

    /**
     * Mask 24 keeps dimensions and type and defaults the attributes and style.
     */
    public CollectionPreviewFeedView(Dimensions dimensions, CollectionType collectionType, Context context) {
        this(dimensions, collectionType, context, null, 0, 24, null);
    }

    public CollectionPreviewFeedView(Dimensions dimensions, CollectionType collectionType, Context context, AttributeSet attributeSet) {
        this(dimensions, collectionType, context, attributeSet, 0, 16, null);
    }

    /**
     * Each set bit in i2 replaces one argument with its default: 1 gives Dimensions(0, 0), 2 gives
     * CollectionType.FEED, 8 gives a null AttributeSet and 16 gives style 0. The context is always
     * passed through. For example, 27 = 1 + 2 + 8 + 16 keeps only the context.
     */
    public CollectionPreviewFeedView(Dimensions dimensions, CollectionType collectionType, Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? new Dimensions(0.0f, 0.0f) : dimensions, (i2 & 2) != 0 ? CollectionType.FEED : collectionType, context, (i2 & 8) != 0 ? null : attributeSet, (i2 & 16) != 0 ? 0 : i);
    }

    private final TemplatePreviewAdapter getFeedsAdapter() {
        return (TemplatePreviewAdapter) this.feedsAdapterLazy.getValue();
    }

    /**
     * The adapter list is indexed directly with the snapped position, so a position outside the
     * list throws IndexOutOfBoundsException.
     */
    public static final void onSnapChanged(CollectionPreviewFeedView view, int position) {
        view.setCurrentPreview((TemplatePreview2) view.getFeedsAdapter().getItems().get(position));
    }

    /**
     * Throws UninitializedPropertyAccessException while the helper has not been set.
     */
    public final AppPreferences getSharedPreferencesHelper() {
        AppPreferences appPreferences = this.sharedPreferencesHelper;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
        throw null;
    }

    public void setCurrentPreview(TemplatePreview2 preview) {
        Intrinsics.checkNotNullParameter(preview, "<set-?>");
        this.currentPreviewProperty.setValue(this, properties[0], preview);
    }

    @Override
    public void submitCollection(Collection2 collection) {
        List<TemplatePreview2> previews = collection.previews;
        TemplatePreviewAdapter feedsAdapter = getFeedsAdapter();
        Objects.requireNonNull(feedsAdapter);
        Intrinsics.checkNotNullParameter(previews, "<set-?>");
        feedsAdapter.setItems(previews);
        // An empty collection leaves the current preview as it was, which may still be unset.
        if (previews.isEmpty()) {
            return;
        }
        // The feed shows its top item first, so the first preview is made current to match before
        // any snap is reported.
        setCurrentPreview(previews.get(0));
    }

    @Override
    public TemplatePreview2 getCurrentPreview() {
        return (TemplatePreview2) this.currentPreviewProperty.getValue(this, properties[0]);
    }

    public final void setSharedPreferencesHelper(AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appPreferences, "<set-?>");
        this.sharedPreferencesHelper = appPreferences;
    }

    static {
        KProperty[] kPropertyArr = new KProperty[2];
        MutablePropertyReference1Impl propertyReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CollectionPreviewFeedView.class), "currentPreview", "getCurrentPreview()Lcom/quadatro/app/domain/model/TemplatePreview;");
        kPropertyArr[0] = Reflection.mutableProperty1(propertyReference);
        properties = kPropertyArr;
    }
}
