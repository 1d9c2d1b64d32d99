/*
 * Receives a ready bitmap for a FilterView and queues it on the view's renderer when that renderer
 * is an ImageRenderer. It then always asks the view to perform, whether or not the bitmap was
 * queued.
 */
package app.filters.media;

import android.graphics.Bitmap;

import com.quadatro.filters.views.FilterView;

import bitmaps.BitmapCallback;
import imaging.BitmapAction;
import imaging.ImageRenderer;
import rendering.Renderer;

public final class FilterBitmapCallback extends BitmapCallback {
  public final FilterView view;

  public FilterBitmapCallback(FilterView filterView) {
    this.view = filterView;
  }

  @Override
  public void onBitmapReady(Bitmap bitmap) {
    ImageRenderer imageRenderer;
    Renderer renderer = this.view.renderer;
    if (renderer instanceof ImageRenderer) {
      imageRenderer = (ImageRenderer) renderer;
    } else {
      imageRenderer = null;
    }
    // A renderer of another type, or a null one, drops the bitmap, but perform below still runs.
    if (imageRenderer != null) {
      imageRenderer.pending.add(new BitmapAction(imageRenderer, bitmap));
    }
    this.view.perform();
  }
}
