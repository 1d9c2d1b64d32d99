/*
 * Shows a slot's media: an image, a video player or a video frame inside a lazily created
 * ImageFrameLayout container, or an add-icon placeholder when empty. Drawing clips to a rectangle
 * from the layout params and, if set, to a mask path, kept or cut out per shouldCut, then paints a
 * shadow bitmap; after the children come an optional border and, while in focus, a dashed outline.
 * Focus is a delegated property whose observer invalidates the view on each assignment. Except in
 * previews or under the application context, it installs click, long-click and drag listeners, and
 * callbacks go to an ItemClickListener taken from the context while attached.
 */
package app.media3;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.editor.items.MediaType2;
import app.filters.BaseFilterTransformation2;
import app.gallery.MediaUtils;
import app.imageloader.ImageLoaderKt;
import app.imageloader.LayoutChangeListener;
import app.template.renderer.FocusListener;
import app.template.renderer.GuidanceLayout;
import app.template.renderer.ItemClickListener;
import app.template.renderer.ItemIdProvider;
import app.template.renderer.SelectionState;
import app.templatelayout.Dimensions;

import com.quadatro.app.presentation.UnveilApplication;
import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import ui.ContextUtils;

/**
 * Template item that shows an image, a video or a placeholder, clipped to an optional mask
 * and outlined while in focus.
 */
public final class MediaItemView extends GuidanceLayout implements FocusListener, ItemIdProvider {
    /**
     * Property references handed to the focus delegate's getValue and setValue; of its three slots
     * only index 0, isInFocus, is filled.
     */
    public static final kotlin.reflect.KProperty[] properties;
    /**
     * Add-icon view shown while the slot is empty; it is non-null only between showPlaceholder and
     * removePlaceholder.
     */
    public ImageView placeholderView;
    /**
     * Holds the media child. ensureContainer creates it on demand, and showPlaceholder removes it
     * and sets it back to null.
     */
    public ImageFrameLayout container;
    public boolean mirrorParent;
    public boolean inverseMirror;
    public boolean fromTemplate;
    /**
     * Null means the slot is empty, which isMediaEmpty reports and updateLayoutScale checks.
     * setImageUri and setVideoPath set it, while setBitmap leaves it as is.
     */
    public MediaType2 mediaType;
    public Path borderPath;
    public Paint borderPaint;
    /**
     * Drawn by onDraw at shadowPosition; nothing is drawn unless both this and shadowPosition are
     * set.
     */
    public Bitmap shadowBitmap;
    public Point shadowPosition;
    /**
     * Optional clip shape. onDraw keeps only its inside, or cuts the inside out when shouldCut is
     * true, and onTouchEvent accepts a press only inside it.
     */
    public Path maskPath;
    public boolean shouldCut;
    /**
     * Passed to MediaUtils.resizeLayoutParams by updateLayoutScale when the container is rescaled.
     */
    public float aspectRatio;
    /**
     * Set from the context on attach and cleared on detach, so every callback site checks it for
     * null.
     */
    public ItemClickListener itemListener;
    /**
     * Both come from the context's SelectionState, isSelected and isExpanded, and are false for
     * any other context. setVideoPath creates a live player only when both are true.
     */
    public final boolean isPreview;
    public final boolean isLocked;
    /**
     * Template item id, -1 until setItemId is called.
     */
    public long itemId;
    /**
     * Backing store for isInFocus; it starts as false and invalidates this view after each
     * assignment.
     */
    public final kotlin.properties.ReadWriteProperty inFocusDelegate;
    public final RectF bounds;
    public final Matrix matrix;
    /**
     * Selection rectangle. It is built from the layout params on first access and never rebuilt,
     * and it serves both the onDraw clip and the focus outline.
     */
    public final kotlin.Lazy selectedPathLazy;
    /**
     * Scratch objects reused by each ACTION_DOWN hit test instead of allocating new ones.
     */
    public final Path touchPath;
    public final RectF touchRect;
    /**
     * Black dashed stroke for the focus outline, with dash and gap both the dash_length dimension.
     */
    public Paint selectedPaint;
    /**
     * Creates the DragListener on first use and then returns that same long-click listener each
     * time.
     */
    public final kotlin.Lazy dragStartLazy;

    static {
        // Reflective reference to isInFocus, needed because the delegate API takes the property as
        // an argument.
        kotlin.reflect.KProperty[] props = new kotlin.reflect.KProperty[3];
        MutablePropertyReference1Impl isInFocusRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MediaItemView.class), "isInFocus", "isInFocus()Z");
        props[0] = isInFocusRef;
        properties = props;
    }

    /**
     * The three constructors differ only in their super call, which FocusObserver class they use
     * and the number given to ClickForwarder.
     */
    public MediaItemView(Context context) {
        super(context);
        Context context1 = getContext();
        boolean isPreview;
        // Preview and locked states are fixed here from the context; both fields are final, so
        // they never change afterwards.
        if (context1 instanceof SelectionState) {
            isPreview = ((SelectionState) context1).isSelected();
        } else {
            isPreview = false;
        }
        this.isPreview = isPreview;
        Context context2 = getContext();
        boolean isLocked;
        if (context2 instanceof SelectionState) {
            isLocked = ((SelectionState) context2).isExpanded();
        } else {
            isLocked = false;
        }
        this.isLocked = isLocked;
        this.itemId = -1L;
        // The same FALSE is the delegate's initial value, so isInFocus is false before anything is
        // assigned.
        Object obj = Boolean.FALSE;
        this.inFocusDelegate = new FocusObserverOne(obj, obj, this);
        this.bounds = new RectF();
        this.matrix = new Matrix();
        this.selectedPathLazy = kotlin.LazyKt.lazy(new SelectedPathInitializer(this));
        this.touchPath = new Path();
        this.touchRect = new RectF();
        Paint paint = new Paint();
        int verifyColor = getResources().getColor(android.R.color.black, null);
        float dimensionPixelSize = getResources().getDimension(com.quadatro.app.R.dimen.dash_length);
        paint.setColor(verifyColor);
        paint.setStyle(Paint.Style.STROKE);
        // Equal on and off lengths: with a dash_length of 6 px the outline alternates 6 px drawn
        // and 6 px blank, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{dimensionPixelSize, dimensionPixelSize}, 0.0f));
        paint.setStrokeWidth(getResources().getDimension(com.quadatro.app.R.dimen.dash_width));
        this.selectedPaint = paint;
        this.dragStartLazy = kotlin.LazyKt.lazy(new DragStartInitializer(this));
        // Goes through the delegate, so it also invalidates the view during construction.
        setInFocus(false);
        // Interaction is wired only for editable views; previews and views built with the
        // application context get no click, long-click or drag listeners.
        if (!isPreview && !(getContext() instanceof UnveilApplication)) {
            setOnClickListener(new ClickForwarder(this, 1));
            // Reads dragStartLazy, so that field has to be assigned before this line.
            setOnLongClickListener(getDragStartListener());
            setOnDragListener(new MediaItemDragListener(this));
        }
        // Clears the will-not-draw flag so that onDraw, which does the clipping and shadow
        // drawing, is called.
        setWillNotDraw(false);
    }

    /**
     * Same setup as the one-argument constructor, with FocusObserverTwo and ClickForwarder given
     * 0.
     */
    public MediaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context context1 = getContext();
        boolean isPreview;
        if (context1 instanceof SelectionState) {
            isPreview = ((SelectionState) context1).isSelected();
        } else {
            isPreview = false;
        }
        this.isPreview = isPreview;
        Context context2 = getContext();
        boolean isLocked;
        if (context2 instanceof SelectionState) {
            isLocked = ((SelectionState) context2).isExpanded();
        } else {
            isLocked = false;
        }
        this.isLocked = isLocked;
        this.itemId = -1L;
        Object obj = Boolean.FALSE;
        this.inFocusDelegate = new FocusObserverTwo(obj, obj, this);
        this.bounds = new RectF();
        this.matrix = new Matrix();
        this.selectedPathLazy = kotlin.LazyKt.lazy(new SelectedPathInitializer(this));
        this.touchPath = new Path();
        this.touchRect = new RectF();
        Paint paint = new Paint();
        int verifyColor = getResources().getColor(android.R.color.black, null);
        float dimensionPixelSize = getResources().getDimension(com.quadatro.app.R.dimen.dash_length);
        paint.setColor(verifyColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{dimensionPixelSize, dimensionPixelSize}, 0.0f));
        paint.setStrokeWidth(getResources().getDimension(com.quadatro.app.R.dimen.dash_width));
        this.selectedPaint = paint;
        this.dragStartLazy = kotlin.LazyKt.lazy(new DragStartInitializer(this));
        setInFocus(false);
        if (!isPreview && !(getContext() instanceof UnveilApplication)) {
            setOnClickListener(new ClickForwarder(this, 0));
            setOnLongClickListener(getDragStartListener());
            setOnDragListener(new MediaItemDragListener(this));
        }
        setWillNotDraw(false);
    }

    /**
     * Same setup again, with FocusObserverThree and ClickForwarder given 2.
     */
    public MediaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context1 = getContext();
        boolean isPreview;
        if (context1 instanceof SelectionState) {
            isPreview = ((SelectionState) context1).isSelected();
        } else {
            isPreview = false;
        }
        this.isPreview = isPreview;
        Context context2 = getContext();
        boolean isLocked;
        if (context2 instanceof SelectionState) {
            isLocked = ((SelectionState) context2).isExpanded();
        } else {
            isLocked = false;
        }
        this.isLocked = isLocked;
        this.itemId = -1L;
        Object obj = Boolean.FALSE;
        this.inFocusDelegate = new FocusObserverThree(obj, obj, this);
        this.bounds = new RectF();
        this.matrix = new Matrix();
        this.selectedPathLazy = kotlin.LazyKt.lazy(new SelectedPathInitializer(this));
        this.touchPath = new Path();
        this.touchRect = new RectF();
        Paint paint = new Paint();
        int verifyColor = getResources().getColor(android.R.color.black, null);
        float dimensionPixelSize = getResources().getDimension(com.quadatro.app.R.dimen.dash_length);
        paint.setColor(verifyColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{dimensionPixelSize, dimensionPixelSize}, 0.0f));
        paint.setStrokeWidth(getResources().getDimension(com.quadatro.app.R.dimen.dash_width));
        this.selectedPaint = paint;
        this.dragStartLazy = kotlin.LazyKt.lazy(new DragStartInitializer(this));
        setInFocus(false);
        if (!isPreview && !(getContext() instanceof UnveilApplication)) {
            setOnClickListener(new ClickForwarder(this, 2));
            setOnLongClickListener(getDragStartListener());
            setOnDragListener(new MediaItemDragListener(this));
        }
        setWillNotDraw(false);
    }

    /**
     * Reports the click first, then, for a slot with no media, the empty-slot click, and finally
     * gives the view focus, which invalidates it so the dashed outline appears.
     */
    public static void handleClick(MediaItemView item, View view) {
        Intrinsics.checkNotNullParameter(item, "this$0");
        ItemClickListener l = item.itemListener;

        if (l != null) l.onItemClicked(item);
        if (l != null && item.isMediaEmpty()) l.onEmptyMediaClicked(item);
        // Runs even without a listener. It is skipped when already focused because the delegate
        // would invalidate again even for an unchanged value.
        if (!item.isInFocus()) item.setInFocus(true);
    }

    /**
     * Only mediaType decides emptiness, so a view filled through setBitmap alone still counts as
     * empty.
     */
    public final boolean isMediaEmpty() { return this.mediaType == null; }

    /**
     * Idempotent: the container is created once and later calls return at once.
     */
    public final void ensureContainer() {
        if (container != null) return;

        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ImageFrameLayout containerImageFrameLayout = new ImageFrameLayout(context, null, 0, 6, null);

        // Children of the container are clipped to its outline.
        containerImageFrameLayout.setClipToOutline(true);
        containerImageFrameLayout.setLayoutParams(new PositionLayoutParams(0, 0, -1, -1));

        addView(containerImageFrameLayout);
        container = containerImageFrameLayout;
    }

    /**
     * Without a placeholder this only sets the field to null; otherwise the drawable is cleared
     * before the view is removed.
     */
    public final void removePlaceholder() {
        ImageView imageView = placeholderView;
        if (imageView != null) {
            imageView.setImageDrawable(null);
            removeView(imageView);
        }
        placeholderView = null;
    }

    /**
     * Turns the view back into an empty slot. The container and mediaType are dropped even when
     * the method then returns without adding a placeholder.
     */
    public final void showPlaceholder() {
        try {
            ImageFrameLayout imageFrameLayout = container;
            if (imageFrameLayout != null) {
                imageFrameLayout.clear();
                removeView(imageFrameLayout);
            }
            container = null;
            mediaType = null;

            // No placeholder in preview mode or when hosted by the application context.
            if (isPreview || getContext() instanceof UnveilApplication) return;

            // Replace it with the placeholder icon.
            ImageView imageView = new ImageView(getContext());

            imageView.setLayoutParams(new PositionLayoutParams(0, 0, -1, -1));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setBackgroundColor(imageView.getResources().getColor(com.quadatro.app.R.color.media_view_background, null));
            // Icon request size, truncated to 75 by 80 pixels.
            Dimensions iconSize = new Dimensions(75f, 80f);
            Intrinsics.checkNotNullParameter(imageView, "<this>");
            // With an application context the icon loads synchronously: get() blocks the calling
            // thread until Glide finishes, and its checked exceptions reach the caller through
            // sneakyThrow.
            if (imageView.getContext() instanceof Application) {
                imageView.setImageDrawable((Drawable) ((com.bumptech.glide.request.FutureTarget) MediaUtils.glideWithContext(imageView.getContext())
                        .load(com.quadatro.app.R.drawable.ic_add).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .submit((int) iconSize.width, (int) iconSize.height)).get());
            } else if (ContextUtils.isAlive(imageView.getContext())) {
                // Otherwise the load runs asynchronously into the view. It is skipped when the
                // context is no longer alive, which leaves the placeholder without an icon.
                MediaUtils.glideWithView(imageView).load(com.quadatro.app.R.drawable.ic_add)
                        .override((int) iconSize.width, (int) iconSize.height).into(imageView);
            }

            // The placeholder is added even when no icon was requested.
            addView(imageView);
            placeholderView = imageView;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Replaces the placeholder and marks the slot as an image. It then loads uri into the
     * container's image view through ImageLoaderKt.loadImage, with the given Glide transformations
     * and NoOpFunction2.instance as the completion callback.
     */
    public final void setImageUri(String uri, Set<? extends com.bumptech.glide.load.Transformation<Bitmap>> filters) {
        Intrinsics.checkNotNullParameter(uri, "uri");

        removePlaceholder();
        mediaType = MediaType2.IMAGE;
        ensureContainer();
        ImageFrameLayout imageFrameLayout = container;
        if (imageFrameLayout != null) {
            NoOpFunction2 callback = NoOpFunction2.instance;
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(callback, "onLoadingDone");
            imageFrameLayout.ensureImageView();
            ImageView imageView = imageFrameLayout.imageView;
            if (imageView != null) {
                ImageLoaderKt.loadImage(imageView, uri, filters, callback);
            }
        }
    }

    /**
     * Two paths. A preview that is also locked gets a live VideoPlayerView, and every other view
     * gets one still frame of the video shown as an image with the filters applied.
     */
    public final void setVideoPath(String uri, Set<? extends com.bumptech.glide.load.Transformation<Bitmap>> filters) {
        try {
            Intrinsics.checkNotNullParameter(uri, "path");
            removePlaceholder();
            mediaType = MediaType2.VIDEO;
            ensureContainer();
            // Live-player path: any image view in the container is removed, and the player is
            // created once and reused on later calls.
            if (isPreview && isLocked) {
                ImageFrameLayout imageFrameLayout = container;
                if (imageFrameLayout != null) {
                    Intrinsics.checkNotNullParameter(uri, "uri");
                    ImageView imageView = imageFrameLayout.imageView;
                    if (imageView != null) {
                        imageFrameLayout.removeView(imageView);
                    }
                    imageFrameLayout.imageView = null;
                    // Reused when present, so repeated calls only swap the uri and filters.
                    if (imageFrameLayout.placeholder == null) {
                        Context context = imageFrameLayout.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        VideoPlayerView newVideoView = new VideoPlayerView(context, null, 0, 6, null);
                        // -1 by -1 is MATCH_PARENT on both sides, so the player fills the
                        // container.
                        newVideoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        imageFrameLayout.addView(newVideoView);
                        imageFrameLayout.placeholder = newVideoView;
                    }
                    VideoPlayerView videoView = imageFrameLayout.placeholder;
                    if (videoView != null) {
                        List collectedFilters = null;
                        if (filters != null) {
                            // Only BaseFilterTransformation2 entries contribute, each through its
                            // filter field, and other transformations are dropped. A set with one
                            // such entry and one plain Glide transformation yields a one-element
                            // list.
                            List filterTransformations = CollectionsKt.filterIsInstance(filters, BaseFilterTransformation2.class);
                            ArrayList collected = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterTransformations, 10));
                            for (BaseFilterTransformation2 transformation : (List<BaseFilterTransformation2>) filterTransformations) {
                                collected.add(transformation.filter);
                            }
                            collectedFilters = collected;
                        }
                        // A null filter set becomes an empty list, so setFilters always receives a
                        // list.
                        List appliedFilters = collectedFilters == null ? CollectionsKt.emptyList() : collectedFilters;
                        videoView.setVideoUri(uri);
                        videoView.setFilters(appliedFilters);
                    }
                }
                // The live-player path never extracts a still frame.
                return;
            }

            // Still-frame path: extraction failures are swallowed and leave bitmap null.
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // Network URLs go through the overload that takes a header map, here empty; local
                // paths use the plain one.
                if (URLUtil.isNetworkUrl(uri)) {
                    retriever.setDataSource(uri, new HashMap<>());
                } else {
                    retriever.setDataSource(uri);
                }
                bitmap = retriever.getFrameAtTime();
            } catch (Exception ignore) {
            } finally {
                try {
                    // Release runs in finally, so the retriever is freed whether or not extraction
                    // worked; errors from release are ignored too.
                    retriever.release();
                } catch (Exception ignore) { }
            }

            // On failure the method returns with mediaType already VIDEO and the container in
            // place, but without a new frame.
            if (bitmap == null) return;
            ImageFrameLayout imageFrameLayout = container;
            if (imageFrameLayout == null) return;
            imageFrameLayout.ensureImageView();
            ImageView imageView = imageFrameLayout.getImageView();
            if (imageView == null) return;
            Intrinsics.checkNotNullParameter(imageView, "<this>");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            // An empty set counts as no filters, so no MultiTransformation is built for it.
            boolean hasFilters = filters != null && !filters.isEmpty();
            // Application context: the filtered frame is produced synchronously at 540 by 960. It
            // is set now if the view is already laid out, or handed to a LayoutChangeListener to
            // set after layout.
            if (imageView.getContext() instanceof Application) {
                com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(imageView.getContext()).asBitmap().load(bitmap);
                Bitmap frame = (Bitmap) ((com.bumptech.glide.request.FutureTarget) (hasFilters
                        ? request.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(filters))) : request).submit(540, 960)).get();
                if (imageView.isLaidOut() && !imageView.isLayoutRequested()) {
                    imageView.setImageBitmap(frame);
                } else {
                    imageView.addOnLayoutChangeListener(new LayoutChangeListener(imageView, frame));
                }
            } else if (ContextUtils.isAlive(imageView.getContext())) {
                // Otherwise Glide loads asynchronously, with disk caching off and the frame
                // resized to 540 by 960, but only while the context is alive.
                GlideRequestBuilder<Bitmap> request = (GlideRequestBuilder) MediaUtils.glideWithView(imageView)
                        .asBitmap().load(bitmap).apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                (hasFilters ? request.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(filters))) : request)
                        .override(540, 960).into(imageView);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Shows a ready bitmap; unlike the other setters it does not touch mediaType.
     */
    public final void setBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        removePlaceholder();
        ensureContainer();
        ImageFrameLayout imageFrameLayout = container;
        if (imageFrameLayout != null) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            imageFrameLayout.ensureImageView();
            ImageView imageView = imageFrameLayout.imageView;
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Resets path, then adds the rectangle from (0, 0) to the layout-param width and height, so
     * params of 300 by 400 give a 300 by 400 rectangle and no old shape remains.
     */
    public final void buildRectPath(Path path) {
        Intrinsics.checkNotNullParameter(path, "<this>");
        path.reset();
        path.addRect(0.0f, 0.0f, getLayoutParams().width, getLayoutParams().height, Path.Direction.CW);
    }

    /**
     * Returns the same lazily created DragListener instance on every call.
     */
    private final View.OnLongClickListener getDragStartListener() {
        return (View.OnLongClickListener) dragStartLazy.getValue();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clips this method's drawing to the selection rectangle first; the mask clip below
        // narrows it further.
        if (canvas != null) canvas.clipPath(getSelectedPath());

        Path maskPath = this.maskPath;
        if (maskPath != null && canvas != null) {
            // shouldCut removes the mask's inside instead of keeping it. Below API 26 this uses
            // clipPath with Region.Op.DIFFERENCE, and from 26 on clipOutPath.
            if (getShouldCut()) {
                if (Build.VERSION.SDK_INT < 26) {
                    canvas.clipPath(maskPath, Region.Op.DIFFERENCE);
                } else {
                    canvas.clipOutPath(maskPath);
                }
            } else {
                canvas.clipPath(maskPath);
            }
        }

        if (canvas != null) {
            // The shadow needs both a position and a bitmap. A shadowPosition of (20, 30) puts the
            // bitmap's top-left at 20, 30, and save and restore keep that translation from
            // affecting later drawing.
            Point point = shadowPosition;
            if (point != null) {
                Bitmap bitmap = shadowBitmap;
                if (bitmap != null) {
                    canvas.save();
                    canvas.translate(point.x, point.y);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setFilterBitmap(true);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Below API 28 the children are drawn while the view uses a software layer, and the layer
        // type is set to hardware once they are drawn.
        if (Build.VERSION.SDK_INT < 28) setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        super.dispatchDraw(canvas);

        if (Build.VERSION.SDK_INT < 28) setLayerType(View.LAYER_TYPE_HARDWARE, null);

        Path borderPath = this.borderPath;
        // A border path needs a border paint: checkNotNull throws if borderPath is set while
        // borderPaint is null.
        if (borderPath != null && canvas != null) {
            Paint paint = getBorderPaint();
            Intrinsics.checkNotNull(paint);
            canvas.drawPath(borderPath, paint);
        }

        // Drawn last, so the dashed outline sits above both the children and the border.
        if (isInFocus() && canvas != null) {
            canvas.drawPath(getSelectedPath(), selectedPaint);
        }
    }

    /**
     * With a mask, a press counts only inside it. Returning false on ACTION_DOWN means this view
     * gets none of the gesture's later events, so the touch can go to views underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isTransparent = true;
            Path maskPath = this.maskPath;
            if (maskPath != null) {
                float x = event.getX();
                float y = event.getY();

                Path touchPath = this.touchPath;
                touchPath.reset();
                touchPath.moveTo(x, y);
                // A 2 by 2 square around the touch: a press at (10, 10) tests (9, 9) to (11, 11).
                touchRect.set(x - 1, y - 1, x + 1, y + 1);

                touchPath.addRect(touchRect, Path.Direction.CW);
                // Only the part of the square outside the mask remains. An empty result means the
                // square is fully inside, so a press within 1 px of the mask edge is rejected.
                touchPath.op(maskPath, Path.Op.DIFFERENCE);

                isTransparent = touchPath.isEmpty();
            }
            // Without a mask every press goes to the normal handling.
            return isTransparent ? super.onTouchEvent(event) : false;
        }

        return super.onTouchEvent(event);
    }

    public final Path getSelectedPath() {
        return (Path) selectedPathLazy.getValue();
    }

    /**
     * Does nothing for an empty slot or before a container exists. Otherwise it resizes the
     * container from the scale factor, this view's layout-param size and aspectRatio.
     */
    public final void updateLayoutScale(float scaleFactor) {
        FrameLayout frameLayout;
        if (mediaType == null || (frameLayout = container) == null) return;
        frameLayout.setLayoutParams(MediaUtils.resizeLayoutParams(
                frameLayout,
                scaleFactor,
                new Dimensions(
                        getLayoutParams().width,
                        getLayoutParams().height
                ),
                aspectRatio
        ));
    }

    public final float getAspectRatio() { return this.aspectRatio; }

    public final void setAspectRatio(float p0) { this.aspectRatio = p0; }

    public final void setMirrorParent(boolean p0) { this.mirrorParent = p0; }

    public final void setInverseMirror(boolean p0) { this.inverseMirror = p0; }

    public final void setFromTemplate(boolean p0) { this.fromTemplate = p0; }

    public final MediaType2 getMediaType() { return this.mediaType; }

    public final void setMediaType(MediaType2 p0) { this.mediaType = p0; }

    /**
     * These shadow, border, mask and shouldCut setters only store the value and do not invalidate,
     * so the change shows on the next draw.
     */
    public final Point getShadowPosition() { return this.shadowPosition; }

    public final void setShadowPosition(Point p0) { this.shadowPosition = p0; }

    public final Bitmap getShadowBitmap() { return this.shadowBitmap; }

    public final void setShadowBitmap(Bitmap p0) { this.shadowBitmap = p0; }

    public final Paint getBorderPaint() { return this.borderPaint; }

    public final void setBorderPaint(Paint p0) { this.borderPaint = p0; }

    public final Path getBorderPath() { return this.borderPath; }

    public final void setBorderPath(Path p0) { this.borderPath = p0; }

    public final ImageFrameLayout getContainer() { return this.container; }

    public final void setContainer(ImageFrameLayout p0) { this.container = p0; }

    public final Path getMaskPath() { return this.maskPath; }

    public final void setMaskPath(Path p0) { this.maskPath = p0; }

    public final boolean getShouldCut() { return this.shouldCut; }

    public final void setShouldCut(boolean p0) { this.shouldCut = p0; }

    /**
     * The template id, separate from the Android view id from getId() that the drag listener
     * compares and reports.
     */
    @Override
    public long getItemId() { return itemId; }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /**
     * The listener is the context itself, and only when the context implements ItemClickListener.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Context context = getContext();
        this.itemListener = (context instanceof ItemClickListener) ? (ItemClickListener) context : null;
    }

    @Override
    public void onDetachedFromWindow() {
        // Once this is null, later clicks and drops find no listener and skip their callbacks.
        this.itemListener = null;
        super.onDetachedFromWindow();
    }

    /**
     * Reads through the delegate and unboxes; the stored value is a Boolean from the start, so the
     * cast holds.
     */
    public boolean isInFocus() {
        return (Boolean) inFocusDelegate.getValue(this, properties[0]);
    }

    /**
     * Every assignment, even of the current value, makes the observer invalidate this view.
     */
    @Override
    public void setInFocus(boolean inFocus) {
        inFocusDelegate.setValue(this, properties[0], inFocus);
    }

    /**
     * The generic cast is erased at runtime, so any Throwable, checked or not, is rethrown
     * unwrapped. It never returns; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Drag and drop shadow builder for a media item.
     */
    public static final class DragShadow extends View.DragShadowBuilder {

        /**
         * Expected shadow size.
         */
        public final Point shadowSize;

        /**
         * Shadow size last provided to the system.
         */
        public Point currentSize;

        /**
         * Width is a quarter of the screen and height keeps the layout-param aspect ratio: a 1080
         * px screen and a 300 by 400 view give a ratio of 1.333 and a 270 by 360 shadow.
         */
        public DragShadow(View view) {
            super(view);

            // The shadow is a quarter of the screen wide and keeps the view's aspect ratio.
            int w = view.getLayoutParams().width;
            float ratio = ((float) view.getLayoutParams().height) / w;

            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            int shadowWidth = ContextUtils.screenWidth(context) / 4;
            shadowSize = new Point(shadowWidth, (int) (shadowWidth * ratio));
            currentSize = new Point(0, 0);
        }

        /**
         * Draws the shadow image, scaled to the provided shadow size.
         *
         * @param canvas The canvas to draw on.
         */
        @Override
        public void onDrawShadow(Canvas canvas) {
            // Scales the full view to the size last given by onProvideShadowMetrics: 270 by 360
            // over 300 by 400 makes both factors 0.9. currentSize starts at 0, 0, so drawing
            // before the metrics are provided scales to nothing.
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            int w = getView().getLayoutParams().width;
            int h = getView().getLayoutParams().height;
            canvas.scale(
                    (float) currentSize.x / w,
                    (float) currentSize.y / h
            );
            getView().draw(canvas);
        }

        /**
         * Defines the shadow metrics and pivot point.
         *
         * @param outShadowSize The image shadow size.
         *
         * @param outShadowTouchPoint The user touch point.
         */
        @Override
        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
            // For a 270 by 360 shadow the touch point becomes 135, 180. currentSize keeps a
            // reference to the system's Point, not a copy.
            Intrinsics.checkNotNullParameter(outShadowSize, "outShadowSize");
            Intrinsics.checkNotNullParameter(outShadowTouchPoint, "outShadowTouchPoint");

            // Sets the touch point's position to be in the middle of the drag
            // shadow
            outShadowSize.set(shadowSize.x, shadowSize.y);
            outShadowTouchPoint.set(shadowSize.x / 2, shadowSize.y / 2);

            // Caches the real shadow metrics for drawing
            currentSize = outShadowSize;
        }
    }
}
