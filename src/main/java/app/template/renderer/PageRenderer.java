package app.template.renderer;

import app.export2.BitmapPool;
import app.model.Template;
import app.templatelayout.Dimensions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import app.renderer.FrameRenderer;

/**
 * PageRenderer lays out a template in a page view and draws that page to a Bitmap.
 */
public final class PageRenderer {

    /**
     * Coordinator that applies templates to the page view
     */
    public final TemplateRenderer coordinator;

    /**
     * Pool from which output bitmaps are acquired
     */
    public final BitmapPool bitmapPool;

    public PageRenderer(
            TemplateRenderer templatesCoordinator,
            BitmapPool bitmapPool
    ) {
        Intrinsics.checkNotNullParameter(templatesCoordinator, "templatesCoordinator");
        Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");

        this.coordinator = templatesCoordinator;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Creates a page rendering environment. The page is measured and laid out at exactly
     * the given {@link Dimensions#width} and {@link Dimensions#height}.
     *
     * @param template the template to render
     * @param containerDimensions dimensions of the output surface
     * @param context Android context to be used
     * @return a FrameRenderer that renders the template
     */
    public final FrameRenderer createPage(
            Template template,
            Dimensions containerDimensions,
            Context context
    ) {
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(containerDimensions, "containerDimensions");
        Intrinsics.checkNotNullParameter(context, "context");


        FrameRenderer root = new FrameRenderer(context, null, 0, 6, null);

        // Fractional dimensions are truncated, not rounded; a width of 1080.9 gives 1080 pixels.
        int containerWidth = (int) containerDimensions.width;
        int containerHeight = (int) containerDimensions.height;

        // Layout params and EXACTLY specs both request the container size regardless of content.
        root.setLayoutParams(new ViewGroup.LayoutParams(containerWidth, containerHeight));
        root.measure(
                View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(containerHeight, View.MeasureSpec.EXACTLY)
        );

        // Initial layout before the template is applied
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());

        // The root already has its final bounds here, so the template is applied against its real
        // size.
        coordinator.renderTemplate(template, root);

        // Measure and lay out again so views the template added or changed get sizes and positions
        // before any draw.
        root.measure(
                View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(containerHeight, View.MeasureSpec.EXACTLY)
        );

        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /**
     * Renders a FrameRenderer to the bitmap at the given dimensions
     *
     * @param page the FrameRenderer to render
     * @param containerDimensions the dimensions of the bitmap to render to
     * @param bitmapConfig the bitmap configuration
     * @return a bitmap with the rendered template
     */
    public final Bitmap renderBitmap(FrameRenderer page, Dimensions containerDimensions, Bitmap.Config bitmapConfig) {
        Intrinsics.checkNotNullParameter(page, "page");
        Intrinsics.checkNotNullParameter(containerDimensions, "containerDimensions");
        Intrinsics.checkNotNullParameter(bitmapConfig, "bitmapConfig");

        // Truncates the same way as createPage, so the bitmap matches the laid-out page size.
        int w = (int) containerDimensions.width;
        int h = (int) containerDimensions.height;

        // The bitmap comes from the pool, and the drawn page is handed to the caller in it.
        Bitmap bitmap = this.bitmapPool.acquire(w, h, bitmapConfig);

        page.draw(new Canvas(bitmap));

        return bitmap;
    }
}
