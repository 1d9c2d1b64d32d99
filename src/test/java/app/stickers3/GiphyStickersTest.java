package app.stickers3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import app.sticker2.GifDownloader;
import com.giphy.sdk.ui.views.GiphyGridView;
import com.quadatro.app.R;
import filters.ui.HostActivity;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sticker sheet's GIPHY panel over the GIPHY stand-in: search, pick, and the editor's download of the pick. */
@RunWith(RobolectricTestRunner.class)
public class GiphyStickersTest {

  @Test
  public void aSearchedStickerIsPickedAndItsGifStored() throws Exception {
    HostActivity host = Robolectric.setupActivity(HostActivity.class);
    GiphyStickersView panel = new GiphyStickersView(host);
    host.setContentView(panel);
    List<String> picked = new ArrayList<>();
    panel.setOnStickerSelected((id, url, slug) -> {
      picked.add(id);
      picked.add(url);
      picked.add(slug);
      return kotlin.Unit.INSTANCE;
    });

    ((LinearLayout) panel.findViewById(R.id.ll_media_type_list)).getChildAt(1).performClick(); // "Stickers"
    ((EditText) panel.findViewById(R.id.et_search)).setText("heart");
    GiphyGridView grid = panel.findViewById(R.id.giphy_list);
    for (int i = 0; i < 300 && !(grid.getMedia().size() == 1 && grid.getContent().getSearchQuery() != null); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
    assertEquals("heart-pop", grid.getMedia().get(0).getSlug());
    grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 900, 900);
    grid.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();

    assertEquals("heart-pop", picked.get(2));
    // The editor then stores the GIF with the app's downloader before adding it to the page.
    GifDownloader downloader = new GifDownloader(host, host.getFilesDir(), Dispatchers.getIO());
    @SuppressWarnings("unchecked")
    result.Result.Success<String> stored = (result.Result.Success<String>) BuildersKt.runBlocking(Dispatchers.getIO(),
        (scope, cont) -> downloader.execute(new GifDownloader.Params(picked.get(0), picked.get(1)), cont));
    File gif = new File(stored.value);
    assertEquals(new File(host.getFilesDir(), "GIPHY/" + picked.get(0) + ".gif"), gif);
    assertEquals(new File(Uri.parse(picked.get(1)).getPath()).length(), gif.length());
    assertTrue(gif.length() > 0);
  }
}
