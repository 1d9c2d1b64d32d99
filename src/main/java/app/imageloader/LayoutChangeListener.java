package app.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Sets a bitmap on an image view after its next layout, then removes itself so it fires once.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ImageView imageView;
    public final Bitmap bitmap;

    public LayoutChangeListener(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        imageView.setImageBitmap(bitmap);
    }
}
