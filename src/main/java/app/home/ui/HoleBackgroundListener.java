/*
 * A one-shot layout listener that paints the view's background as a bitmap at the view's measured
 * size. The bitmap is filled with the dark primary color, then a rounded rectangle in the hole
 * color is drawn in SRC mode. CreateTemplateView.layoutTemplateHole supplies that rectangle for
 * the given width and height. Removing itself first limits the work to the first layout pass.
 */
package app.home.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.quadatro.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class HoleBackgroundListener implements View.OnLayoutChangeListener {

    public final CreateTemplateView owner;

    @Override
    public void onLayoutChange(final View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        Intrinsics.checkNotNullParameter(view, "view");

        // After this line the background is never rebuilt, even if the view is later resized.
        view.removeOnLayoutChangeListener(this);

        final int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        // Bitmap.createBitmap throws if the width or height is zero, so the view must already have
        // a non-empty measured size.
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(owner.getResources().getColor(R.color.colorPrimaryDark, null));

        canvas.drawRect(new RectF(0.0f, 0.0f, width, height), paint);
        // SRC mode replaces the filled pixels, cutting the hole out of the background.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setColor(owner.getResources().getColor(R.color.create_template_hole, null));


        // The same radius is used for x and y, giving circular corners.
        float dimensionPixelSize = owner.getResources().getDimensionPixelSize(R.dimen.corner_radius);
        canvas.drawRoundRect(CreateTemplateView.layoutTemplateHole(owner, width, height), dimensionPixelSize, dimensionPixelSize, paint);
        Bitmap bitmap = createBitmap;

        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        Resources resources = owner.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // The view's previous background is replaced.
        view.setBackground(new BitmapDrawable(resources, bitmap));
    }

    public HoleBackgroundListener(CreateTemplateView owner) {
        this.owner = owner;
    }
}
