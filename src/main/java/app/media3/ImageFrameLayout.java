/*
 * Frame layout that keeps an ImageView and a VideoPlayerView placeholder in fields, so that it can
 * remove them again later. ensureImageView removes any placeholder and creates a full-size,
 * fit-centered image view only when none is held. clear removes both children and sets both fields
 * to null.
 */
package app.media3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFrameLayout extends FrameLayout {
    public static final int NONE = 0;
    public ImageView imageView;
    public VideoPlayerView placeholder;

    public ImageFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Default-argument constructor: bits of i select which arguments take their defaults
    public ImageFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 4 from the two-argument constructor keeps attrs but forces
        // defStyleAttr to 0. Mask 6 from the one-argument constructor also forces attrs to null.
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    public ImageFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ImageFrameLayout(Context context) {
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void clear() {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            removeView(imageView);
        }
        this.imageView = null;
        VideoPlayerView videoPlayerView = this.placeholder;
        if (videoPlayerView != null) {
            removeView(videoPlayerView);
        }
        this.placeholder = null;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    /**
     * This only replaces the field and never adds or removes a child, so ensureImageView will then
     * skip creating a view.
     */
    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public final void ensureImageView() {
        VideoPlayerView videoPlayerView = this.placeholder;
        if (videoPlayerView != null) {
            removeView(videoPlayerView);
        }
        this.placeholder = null;
        // Reusing the existing image view keeps repeated calls from stacking extra children.
        if (this.imageView == null) {
            ImageView imageView2 = new ImageView(getContext());
            // Color int 0 is fully transparent.
            imageView2.setBackgroundColor(NONE);
            imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // -1 is MATCH_PARENT in both directions, so the image fills the frame.
            imageView2.setLayoutParams(new LayoutParams(-1, -1));
            addView(imageView2);
            this.imageView = imageView2;
        }
    }
}
