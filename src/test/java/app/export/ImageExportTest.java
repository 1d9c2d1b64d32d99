/*
 * Renders a one-page template into a JPEG and writes it into a media store backed by files. A
 * content provider under the authority "media" numbers inserted rows. The shadow content resolver
 * sends writes for row 1 of the external_primary images URI into a file in the provider's folder.
 * The test then decodes that file and checks its size, its centre colour and the exporter's last
 * progress value. NATIVE graphics mode makes Robolectric encode and decode real pixels.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import app.editor.items.BackgroundItem;
import app.editor.items.BaseData;
import app.editor.items.EditorItem;
import app.editor.items.Rect2;
import app.export2.BitmapPool;
import app.files.ScopedMediaStoreWriter;
import app.json2.GsonConverter;
import app.json2.TraceRegistry;
import app.media3.MediaItemRenderer;
import app.model.Template;
import app.template.renderer.PageRenderer;
import app.template.renderer.TemplateRenderer;
import app.templatelayout.Dimensions;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The image export renders a page and writes it as a JPEG into the media store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageExportTest {

  /** The device's media store: it numbers the rows; each row's stream is a file in a folder. */
  public static final class MediaStoreProvider extends ContentProvider {
    /**
     * Folder under the cache directory that holds one file per written row.
     */
    final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media");
    /**
     * insert pre-increments this counter, so the first row gets id 1.
     */
    int rows;

    /**
     * Returns true whether the folder is created now or already exists.
     */
    @Override public boolean onCreate() { return dir.mkdirs() || dir.isDirectory(); }
    @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, ++rows); }
    /**
     * Answers no queries.
     */
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void exportsAPageAsAJpegIntoTheMediaStore() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    // The expected URI is computed independently: row id 1 appended to the external_primary images
    // URI.
    Uri row = ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.getContentUri("external_primary"), 1);
    // The supplier cannot throw a checked exception, so FileNotFoundException is wrapped in an
    // AssertionError.
    org.robolectric.Shadows.shadowOf(context.getContentResolver()).registerOutputStreamSupplier(row, () -> {
      try {
        return new java.io.FileOutputStream(new File(store.dir, "1"));
      } catch (java.io.FileNotFoundException e) {
        throw new AssertionError(e);
      }
    });
    // The green background spans 0,0 to 108,192, the same as the export Dimensions, so every pixel
    // should be green.
    BackgroundItem background = new BackgroundItem(1L, 0, "#00FF00", null,
        new BaseData(new Rect2(0, 0, 108, 192), 0f, false, null, 1.0f, null, null, null), "t1");
    Template page = new Template("t1", "c1", "Page", 0, Collections.<String>emptyList(), null,
        new ArrayList<EditorItem>(Collections.singletonList(background)), 0L);
    // One pool is shared by the page renderer and the exporter.
    BitmapPool pool = new BitmapPool();
    ExportComponents exporter = new ExportComponents(context,
        new PageRenderer(new TemplateRenderer(new MediaItemRenderer(new GsonConverter())), pool),
        new ScopedMediaStoreWriter(context), pool, new TraceRegistry(), Dispatchers.getIO());

    Uri uri = BuildersKt.runBlocking(Dispatchers.getIO(),
        (scope, cont) -> ExportGlueKt.export(exporter, page, new Dimensions(108f, 192f), cont));

    assertEquals(row, uri);
    // The last path segment, "1", is the file name the supplier wrote to.
    byte[] jpeg = java.nio.file.Files.readAllBytes(new File(store.dir, uri.getLastPathSegment()).toPath());
    Bitmap written = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    assertNotNull(written);
    assertEquals(108, written.getWidth());
    assertEquals(192, written.getHeight());
    // (54, 96) is the centre of 108x192. A tolerance of 8 absorbs JPEG compression error in each
    // channel.
    int pixel = written.getPixel(54, 96);
    assertEquals(0, Color.red(pixel), 8);
    assertEquals(255, Color.green(pixel), 8);
    assertEquals(99, exporter.frameFlow.getReplayCache().get(0).progress);
  }
}
