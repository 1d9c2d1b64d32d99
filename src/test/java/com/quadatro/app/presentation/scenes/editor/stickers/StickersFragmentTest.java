/*
 * Opens the editor on a new story collection, switches to its stickers tab and exercises the
 * sheet's three panels: preset stickers from the synced catalogue, searched Giphy stickers, and
 * custom stickers made from a picked PNG file. A successful pick is verified by reading the first
 * page's items back from the item repository and by the sheet no longer being added. Blocked picks
 * launch either the subscription paywall or a pack's premium screen instead. Plans and purchases
 * come from BillingTestRig, and looper time advances through idle in 16 ms frames with short real
 * sleeps.
 */
package com.quadatro.app.presentation.scenes.editor.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.BillingTestRig;
import app.data.remote.FirestoreProducts;
import app.data.remote.FirestoreStickers;
import app.di.ApplicationComponentImpl;
import app.di.BaseApplication;
import app.editor.items.StickerItem;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import com.quadatro.app.data.utils.TablesUpdateStatus;
import app.stickers3.GiphyStickersView;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GiphyGridView;
import app.usecase.collection.CreateCollectionUseCase;
import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.editor.EditorActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The editor's stickers sheet, shown as the editor's sticker tab shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class StickersFragmentTest {
  private final ApplicationComponentImpl component =
      (ApplicationComponentImpl) ((BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent();
  /**
   * Set by open and read by pageStickers and by the started-activity checks, so each test must
   * call open first.
   */
  private EditorActivity editor;

  private StickersFragment open() throws Exception {
    UnveilDatabase db = component.databaseProvider.get();
    // Sticker and product catalogues are synced into the local database before the editor starts,
    // so the preset panel has rows to show.
    BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> new FirestoreStickers(db.sickerDataDao()).sync(cont));
    BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> new FirestoreProducts(db.productDao()).sync(cont));
    CreateCollectionUseCase create = new CreateCollectionUseCase(component.collectionRepositoryProvider.get(),
        component.templateRepositoryProvider.get(), component.analyticsManagerProvider.get(), component.ioDispatcherProvider.get());
    String id = (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> create.run(
        new CreateCollectionUseCase.Params("Stickers", "en", null, CollectionType.STORY), cont));
    // Editor extras: the collection id and the STORY ordinal.
    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), EditorActivity.class.getName())
        .putExtra("argument.collection_id", id).putExtra("argument.collection_type", CollectionType.STORY.ordinal());
    editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    idle(40);
    // Selecting tab 4 shows the sheet, which is then looked up by its tag; a missing tag makes the
    // cast return null.
    editor.getCollectionTypeTabs().getTabAt(4).select();
    idle(40);
    return (StickersFragment) editor.getSupportFragmentManager().findFragmentByTag("StickersSelectorFragment");
  }

  /**
   * Steps frames the same way as elsewhere, but rethrows InterruptedException as an AssertionError
   * so callers need not declare it.
   */
  private static void idle(int rounds) {
    for (int i = 0; i < rounds; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }

  /**
   * Measures and lays out at an exact 1080 by 4000 px, because a RecyclerView only creates child
   * views to click after layout.
   */
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 4000);
  }

  /** The page's sticker items as the editor loads them from the store. */
  private List<StickerItem> pageStickers() throws Exception {
    // The collection's first template is the page the editor shows; its items are read from the
    // repository rather than from views, so this checks what was saved.
    String page = editor.getEditorViewModel().collectionState.getValue().templates.get(0).id;
    List<?> items = (List<?>) BuildersKt.runBlocking(Dispatchers.getIO(),
        (scope, cont) -> component.itemRepositoryProvider.get().getItems(page, cont));
    List<StickerItem> stickers = new java.util.ArrayList<>();
    // Other item kinds are skipped, and an empty page gives an empty list.
    for (Object item : items) {
      if (item instanceof StickerItem) stickers.add((StickerItem) item);
    }
    return stickers;
  }

  @Test
  public void aPickedPresetStickerIsAddedToThePage() throws Exception {
    StickersFragment sheet = open();
    layout(sheet.getPresetPanel());
    RecyclerView list = sheet.getPresetPanel().findViewById(R.id.rv_proprietary_stickers);
    String slug = null;
    // Scans the laid-out rows for the first one whose lock view exists but is hidden, which marks
    // a free sticker; header rows lack the lock view and are skipped. If no row matches, slug
    // stays null and the assertions below fail.
    for (int i = 0; i < list.getChildCount() && slug == null; i++) {
      View item = list.getChildAt(i);
      View lock = item.findViewById(R.id.iv_premium);
      if (lock != null && lock.getVisibility() != View.VISIBLE) {
        // The row's adapter position indexes the view model's sticker list, so the adapter and
        // that list must keep the same order.
        slug = sheet.getViewModel().getStickers().get(list.getChildAdapterPosition(item)).sticker.slug;
        item.performClick();
      }
    }
    idle(60);

    List<StickerItem> stickers = pageStickers();
    // Exactly one sticker is saved, carrying the clicked slug and a url ending in that slug plus
    // .png, and the sheet is closed after the pick.
    assertEquals(1, stickers.size());
    assertEquals(slug, stickers.get(0).slug);
    assertTrue(stickers.get(0).stickerUrl.endsWith(slug + ".png"));
    assertTrue(!sheet.isAdded());
  }

  /** Picks the preset sticker of this slug. */
  private static void pick(StickersFragment sheet, String slug) {
    RecyclerView list = sheet.getPresetPanel().findViewById(R.id.rv_proprietary_stickers);
    // Only rows that are currently laid out are searched, so the sticker must fall within the 4000
    // px that layout measured; otherwise this throws.
    for (int i = 0; i < list.getChildCount(); i++) {
      View item = list.getChildAt(i);
      if (item.findViewById(R.id.iv_premium) != null // not a collection header
          && slug.equals(sheet.getViewModel().getStickers().get(list.getChildAdapterPosition(item)).sticker.slug)) {
        item.performClick();
        return;
      }
    }
    throw new AssertionError("no sticker " + slug);
  }

  @Test
  public void aPremiumPresetStickerOpensThePaywallOrItsPacksPremiumScreen() throws Exception {
    new BillingTestRig().awaitPlans(2); // the billing service's plans, as the app's start stores them
    ManagerRegistry registry = component.syncDependencyProvider.get();
    // The full catalogue sync runs before open, in addition to open's own sticker and product
    // sync, so pack data is present when the picks are judged.
    BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
        SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), cont));
    StickersFragment sheet = open();
    layout(sheet.getPresetPanel());
    pick(sheet, "star"); // a subscription sticker
    // Each blocked pick starts one activity, and getNextStartedActivity consumes it, so the second
    // call sees only the pack screen.
    assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity",
        shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    pick(sheet, "dot"); // a sticker of the premium pack "minimal"
    Intent premium = shadowOf(editor).getNextStartedActivity();
    assertEquals("com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity", premium.getComponent().getClassName());
    assertEquals("minimal", premium.getStringExtra("argument.collection_code_name"));
    idle(20);
    // Neither blocked pick wrote a sticker to the page.
    assertEquals(0, pageStickers().size());
  }

  @Test
  public void aSearchedGiphyStickerIsStoredAndAddedToThePage() throws Exception {
    StickersFragment sheet = open();
    // Tab 1 holds the Giphy search panel.
    sheet.getTabLayout().selectTab(sheet.getTabLayout().getTabAt(1));
    GiphyStickersView panel = sheet.getGiphyPanel();
    ((LinearLayout) panel.findViewById(R.id.ll_media_type_list)).getChildAt(1).performClick(); // "Stickers"
    ((EditText) panel.findViewById(R.id.et_search)).setText("heart");
    GiphyGridView grid = panel.findViewById(R.id.giphy_list);
    // Waits up to 300 frames until the grid has exactly one result for a set search query, so the
    // click below hits the searched sticker.
    for (int i = 0; i < 300 && !(grid.getMedia().size() == 1 && grid.getContent().getSearchQuery() != null); i++) idle(1);
    layout(grid);
    // The view holder at position 0 exists only after the layout call above.
    grid.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
    idle(60);

    List<StickerItem> stickers = pageStickers();
    assertEquals(1, stickers.size());
    // The saved slug comes from the result's data, not from the query text heart.
    assertEquals("heart-pop", stickers.get(0).slug);
    // The GIF is stored under filesDir/GIPHY, a copy of the file the stand-in serves.
    Media media = grid.getMedia().get(0);
    File gif = new File(stickers.get(0).stickerUrl);
    assertEquals(new File(editor.getFilesDir(), "GIPHY/" + media.getId() + ".gif"), gif);
    // The saved copy has the same byte length as the downsized GIF that the media points to; that
    // file's path is read from its file uri.
    assertEquals(new File(Uri.parse(media.getImages().getDownsized().getGifUrl()).getPath()).length(), gif.length());
    assertTrue(gif.length() > 0);
    assertTrue(!sheet.isAdded());
  }

  @Test
  public void withASubscriptionACustomStickerIsAddedFromAFileAndPickedOntoThePage() throws Exception {
    BillingTestRig rig = new BillingTestRig();
    rig.recordPurchase(rig.awaitPlans(2).get(0).productId); // the test's own purchase
    // A file named heart with no extension; the saved copy gets a .png name and the slug /heart,
    // as asserted below.
    File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "heart");
    try (FileOutputStream out = new FileOutputStream(png)) {
      // Writes an 8 by 8 PNG so the picked file decodes as an image.
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    StickersFragment sheet = open();
    sheet.getTabLayout().selectTab(sheet.getTabLayout().getTabAt(2));
    layout(sheet.getCustomPanel());
    // With a subscription, the add button launches a content picker for PNG images rather than the
    // paywall.
    sheet.getCustomPanel().findViewById(R.id.tv_add_sticker).performClick();

    ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
    assertEquals("image/png", picker.intent.getType());
    // Returns the file's uri to the editor as the picker result, with RESULT_OK.
    shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    RecyclerView list = sheet.getCustomPanel();
    // The list grows from one entry to two once the sticker is stored; waits at most 300 frames.
    for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 2; i++) idle(1);
    layout(list);
    assertEquals(2, list.getAdapter().getItemCount()); // the sticker and the add button
    // Position 0 is the new sticker, ahead of the add button.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    idle(60);

    List<StickerItem> stickers = pageStickers();
    assertEquals(1, stickers.size());
    assertEquals("/heart", stickers.get(0).slug);
    // Stored under filesDir/custom_stickers with a .png suffix added to the picked name.
    assertEquals(new File(editor.getFilesDir(), "custom_stickers/heart.png").getPath(), stickers.get(0).stickerUrl);
    assertTrue(!sheet.isAdded());
  }

  @Test
  public void addingACustomStickerWithoutASubscriptionOpensThePaywall() throws Exception {
    StickersFragment sheet = open();
    sheet.getTabLayout().selectTab(sheet.getTabLayout().getTabAt(2));
    layout(sheet.getCustomPanel());
    sheet.getCustomPanel().findViewById(R.id.tv_add_sticker).performClick();

    Intent paywall = shadowOf(editor).getNextStartedActivity();
    assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity", paywall.getComponent().getClassName());
    // Without a subscription, the sheet stays added while the paywall opens.
    assertTrue(sheet.isAdded());
  }
}
