/*
 * Places a MediaItemView in a 300 x 300 slot of a page and checks two MediaItemRenderer paths.
 * Binding a gallery image sets the item's type and path, sizes the inner container to cover the
 * slot, and loads a drawable. Applying a mask path scales it to the view's bounds.
 */
package app.media3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.FrameLayout;
import app.editor.items.Mask;
import app.editor.items.MediaItem;
import app.editor.items.MediaType2;
import app.json2.GsonConverter;
import app.media.MediaFile;
import app.template.renderer.GuidanceLayout;
import filters.ui.HostActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A media container of the editor's page: a photo put into it, and its shape. */
@RunWith(RobolectricTestRunner.class)
public class MediaContainerTest {
  private HostActivity host;
  private MediaItemView view;
  private final MediaItemRenderer renderer = new MediaItemRenderer(new GsonConverter());
  private final MediaItem item = new MediaItem(null, 0, null, null, null, null, null, false, false, null, null, null, null, null);

  @Before
  public void setUp() {
    host = Robolectric.setupActivity(HostActivity.class);
    view = new MediaItemView(host);
    // The fixed 300 x 300 slot at the origin is what the cover size and mask bounds below are
    // derived from.
    view.setLayoutParams(new GuidanceLayout.PositionLayoutParams(0, 0, 300, 300));
    FrameLayout page = new FrameLayout(host);
    page.addView(view);
    host.setContentView(page);
    // Starts in the placeholder state, so the container counts as empty before a photo is bound.
    view.showPlaceholder();
  }

  @Test
  public void aPhotoFromTheGalleryFillsTheEmptyContainer() throws Exception {
    assertTrue(view.isMediaEmpty());
    File photo = new File(host.getCacheDir(), "beach.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A 40 x 20 PNG has a 2:1 ratio: height 20 scaled to 300 is a factor of 15, giving a width
      // of 600.
      Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    renderer.bindItem(new MediaFile(1, "beach.png", 0, "image/png", photo.getPath(), photo.getPath(), photo.length()), item, view);

    assertEquals(MediaType2.IMAGE, item.mediaType);
    assertEquals(photo.getPath(), item.path);
    assertFalse(view.isMediaEmpty());
    // The photo covers the 300 x 300 container: the height fits, the width keeps the 2:1 ratio.
    assertEquals(600, view.getContainer().getLayoutParams().width);
    assertEquals(300, view.getContainer().getLayoutParams().height);
    // The drawable can arrive after bindItem returns; up to 300 rounds of sleep plus looper idling
    // (about 3 s) wait for it.
    for (int i = 0; i < 300 && view.getContainer().imageView.getDrawable() == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
    assertNotNull(view.getContainer().imageView.getDrawable());
  }

  @Test
  public void theContainerTakesTheChosenShape() {
    renderer.applyMask(new Mask("M0,0 L100,0 L50,100 Z", null), view, false);

    assertNotNull(view.getMaskPath());
    RectF outline = new RectF();
    view.getSelectedPath().computeBounds(outline, true);
    // The mask spans 0-100 on both axes and its outline fills the 300 x 300 view, so the path is
    // scaled by 3 to the view's size.
    assertEquals(new RectF(0, 0, 300, 300), outline);
  }
}
