/*
 * Runs the export sheet end to end with native graphics, so real bitmaps are rendered and encoded.
 * setUp syncs the catalogue and the sunset_01 template into the app's database through the app's
 * own component, makes WorkManager synchronous so asset downloads finish, and puts a local
 * provider in place of the media store that writes each inserted row to a file. Each test shows
 * ExportFragment in a FAQ activity, clicks export options and polls the main looper until the
 * expected view, intent or exporter state appears. The tests cover the targets each tab offers,
 * saving, sharing, cancelling page and story exports, and a premium page leading to the premium
 * screen.
 */
package app.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.data.repository.CollectionRepositoryImpl;
import app.data.repository.FaqRepository;
import app.data.repository.TemplateRepositoryImpl;
import app.data.repository.ItemRepositoryImpl;
import app.editor.items.BackgroundItem;
import app.editor.items.EditorItem;
import app.di.ApplicationComponentImpl;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.data.utils.TablesUpdateStatus;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.domain.usecase.GetFaqItemsUseCase;
import com.quadatro.app.presentation.UnveilApplication;
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;
import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;
import com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The export sheet as a preview shows it (newInstance(collection, template, type) in the activity's
 * fragment manager), over the store's catalogue synced into the app's database.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportSheetTest {

  /**
   * The device's media store: it numbers the rows, writes each row's stream to a file, may hold an
   * insert (the given row, or any while none is given), and lists the rows deleted.
   */
  public static final class MediaStoreProvider extends ContentProvider {
    /**
     * Row number n is written to dir/n, which the tests read back to check the exported bytes.
     */
    final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media");
    /**
     * Inserts and deletes run on another thread than the test, since a held insert blocks while
     * the test keeps polling, so the lists read by the test must tolerate concurrent writes.
     */
    final List<Uri> deleted = new CopyOnWriteArrayList<>();
    int rows;
    /**
     * Setting entered and release arms a hold: a matching insert counts entered down, then blocks
     * on release for up to 30 s. A heldRow of 0 matches every insert; otherwise only the row with
     * that number is held.
     */
    volatile int heldRow;
    volatile CountDownLatch entered;
    volatile CountDownLatch release;

    /**
     * Reports success when the directory was created or already exists.
     */
    @Override public boolean onCreate() { return dir.mkdirs() || dir.isDirectory(); }
    @Override public Uri insert(Uri uri, ContentValues values) {
      int number;
      synchronized (this) {
        // Row numbers start at 1 and are taken under the lock, so concurrent inserts never share a
        // number.
        number = ++rows;
      }
      Uri row = ContentUris.withAppendedId(uri, number);
      File file = new File(dir, String.valueOf(number));
      // Without a registered supplier, Robolectric's resolver has no output stream for the new
      // row; this one makes writes to the row land in its file.
      shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
        try {
          return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
          throw new AssertionError(e);
        }
      });
      // The stream is registered before the hold, so the writer can use it once released. With
      // heldRow 2, row 1 passes straight through and row 2 blocks.
      if (release != null && (heldRow == 0 || heldRow == number)) {
        entered.countDown();
        try {
          release.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
      return row;
    }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public int delete(Uri u, String s, String[] a) { deleted.add(u); return 1; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  private UnveilApplication app;
  private ApplicationComponentImpl component;
  private MediaStoreProvider store;

  @Before
  public void setUp() {
    app = (UnveilApplication) RuntimeEnvironment.getApplication();
    component = (ApplicationComponentImpl) app.generatedComponent();
    // Registers the provider under the authority media, which MediaStore content uris use, so the
    // exporter's inserts reach this class.
    store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    // The template download enqueues the assets worker (overlays, fonts): WorkManager runs it here at once.
    androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app, new androidx.work.Configuration.Builder()
        .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
        .setExecutor(new androidx.work.testing.SynchronousExecutor())
        .setTaskExecutor(new androidx.work.testing.SynchronousExecutor()).build());
    // Runs a full sync, then syncs sunset_01, the template most tests export, then waits for its
    // frame asset.
    ManagerRegistry registry = component.syncDependencyProvider.get();
    await((scope, cont) -> SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), cont));
    await((scope, cont) -> registry.templatesManager.syncTemplateById("sunset_01", cont));
    // The frame file is written by the assets worker after the sync returns; polling until it is
    // non-empty ensures rendering has its overlay.
    idleUntil(() -> new File(app.getFilesDir(), "sunset/frame.png").length() > 0);
  }

  /** The next tests' app gets its own WorkManager again. */
  @org.junit.After
  public void releaseWorkManager() {
    androidx.work.impl.WorkManagerImpl.setDelegate(null);
  }

  private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
    try {
      // Runs the suspend block on the IO dispatcher and blocks the test thread until it returns,
      // handing back its result.
      return BuildersKt.runBlocking(Dispatchers.getIO(), block);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** An app that takes shared images: its launcher (so the target is offered) and its share activity. */
  private void install(String packageName) {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = packageName;
    info.activityInfo.name = packageName + ".Main";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
    ComponentName share = new ComponentName(packageName, packageName + ".Share");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
    // The share activity accepts ACTION_SEND in the default category for any image type, the kind
    // of intent the sheet sends.
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    try {
      filter.addDataType("image/*");
    } catch (IntentFilter.MalformedMimeTypeException e) {
      throw new AssertionError(e);
    }
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
  }

  /** An activity of the app to hold the sheet (the previews that open it are not in the build yet). */
  private FragmentActivity host() {
    ActivityController<FaqActivity> controller = Robolectric.buildActivity(FaqActivity.class);
    FaqActivity activity = controller.get();
    activity.injected = true;
    // Stores a hand-built FaqViewModel in the activity's store before setup, so a later lookup of
    // FaqViewModel in that store returns this instance instead of building one.
    new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <V extends ViewModel> V create(Class<V> type) {
        return (V) new FaqViewModel(new GetFaqItemsUseCase(new FaqRepository(app.getResources()),
            component.ioDispatcherProvider.get()), component.analyticsManagerProvider.get());
      }
    }).get(FaqViewModel.class);
    // setup() moves the activity through create, start, resume and visible, so a dialog can be
    // shown in it.
    return controller.setup().get();
  }

  private ExportFragment show(FragmentActivity host, String collectionId, String templateId) {
    ExportFragment sheet = ExportFragment.Companion.newInstance(collectionId, templateId, CollectionType.STORY);
    sheet.show(host.getSupportFragmentManager(), "export_dialog");
    host.getSupportFragmentManager().executePendingTransactions();
    // The options list fills after the sheet loads; waiting for its first child keeps the option
    // indexes used by the tests valid.
    idleUntil(() -> sheet.getExportOptionsLayout().getChildCount() > 0);
    return sheet;
  }

  private static void idleUntil(BooleanSupplier done) {
    // Up to 1000 rounds of 10 ms looper time plus a real 10 ms sleep (about 10 s), so background
    // threads also make progress. A timeout returns without failing, so each caller asserts
    // afterwards.
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  private static View option(ExportFragment sheet, int index) {
    return sheet.getExportOptionsLayout().getChildAt(index);
  }

  /**
   * Searches the view tree depth-first for the first TextView whose text equals the given string,
   * and returns null when none does.
   */
  private static TextView find(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void pageTabOffersEveryTargetAndStoryTabOnlyTheDevice() {
    install("com.whatsapp");
    ExportFragment sheet = show(host(), "story_sunset", "sunset_01");
    assertEquals(2, sheet.getExportOptionsLayout().getChildCount()); // device, WhatsApp

    // The collection tab cuts the list to the device alone; the page tab brings back both targets.
    sheet.getCollectionOption().performClick();
    idleUntil(() -> sheet.getExportOptionsLayout().getChildCount() == 1);
    assertEquals(1, sheet.getExportOptionsLayout().getChildCount());
    assertTrue(sheet.getViewModel().isCollection());

    sheet.getPageOption().performClick();
    idleUntil(() -> sheet.getExportOptionsLayout().getChildCount() == 2);
    assertEquals(2, sheet.getExportOptionsLayout().getChildCount());
  }

  @Test
  public void exportingAPageToTheDeviceSavesAJpegAndOffersToOpenIt() throws Exception {
    FragmentActivity host = host();
    ExportFragment sheet = show(host, "story_sunset", "sunset_01");

    option(sheet, 0).performClick(); // the device
    // The Open action appears on the host's window once the save is reported, which is the signal
    // that the export finished.
    idleUntil(() -> find(host.getWindow().getDecorView(), "Open") != null);

    TextView open = find(host.getWindow().getDecorView(), "Open");
    assertNotNull(open);
    // Row 1 is the store's first insert, so its file holds the exported image.
    byte[] jpeg = java.nio.file.Files.readAllBytes(new File(store.dir, "1").toPath());
    assertEquals(0xFF, jpeg[0] & 0xFF); // JPEG start-of-image marker
    assertEquals(0xD8, jpeg[1] & 0xFF);
    // After a successful save the sheet dismisses itself, while the Open action stays on the host.
    assertFalse(sheet.isAdded());
    open.performClick();
    Intent view = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    // Open views the saved row by its uri, id 1 in the primary external images collection.
    assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external_primary"), 1), view.getData());
  }

  @Test
  public void sharingToAnInstalledAppSendsItTheFile() {
    install("com.whatsapp");
    ExportFragment sheet = show(host(), "story_sunset", "sunset_01");

    option(sheet, 1).performClick(); // WhatsApp
    Intent[] sent = new Intent[1];
    // Assigns inside the condition, so the first started activity is kept for the assertions.
    idleUntil(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);

    assertNotNull(sent[0]);
    assertEquals(Intent.ACTION_SEND, sent[0].getAction());
    assertEquals("com.whatsapp", sent[0].getPackage());
    Uri file = sent[0].getParcelableExtra(Intent.EXTRA_STREAM);
    // The shared uri's last segment is the row number, which names the file the store wrote.
    assertTrue(new File(store.dir, file.getLastPathSegment()).length() > 0);
  }

  @Test
  public void cancellingStopsTheExportAndFreesTheSheet() throws Exception {
    FragmentActivity host = host();
    ExportFragment sheet = show(host, "story_sunset", "sunset_01");
    // Arms a hold on any insert (heldRow is 0), so the export pauses in the middle of its save.
    store.entered = new CountDownLatch(1);
    store.release = new CountDownLatch(1);

    option(sheet, 0).performClick();
    idleUntil(() -> store.entered.getCount() == 0); // the page is rendered, the save is under way
    View progress = sheet.getView().findViewById(R.id.layout_progress);
    assertEquals(View.VISIBLE, progress.getVisibility());
    assertFalse(option(sheet, 0).isEnabled());
    sheet.getView().findViewById(R.id.iv_cancel).performClick();
    // The hold is released only after cancel, so the save cannot finish first. The job must then
    // clear, the progress view hide, the option re-enable and the selection reset, while the sheet
    // stays open.
    store.release.countDown();
    idleUntil(() -> component.exporterProvider.get().getActiveExportJob() == null);

    assertNull(component.exporterProvider.get().getActiveExportJob());
    assertEquals(View.GONE, progress.getVisibility());
    assertTrue(option(sheet, 0).isEnabled());
    assertNull(sheet.getViewModel().selectedOption);
    // One second of looper time gives a late success report the chance to show before its absence
    // is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(find(host.getWindow().getDecorView(), "Open")); // nothing was reported saved
    assertTrue(sheet.isAdded());
  }

  @Test
  public void cancellingAStoryExportDeletesThePagesAlreadySaved() {
    ManagerRegistry registry = component.syncDependencyProvider.get();
    await((scope, cont) -> registry.templatesManager.syncTemplateById("sunset_02", cont));
    FragmentActivity host = host();
    ExportFragment sheet = show(host, "story_sunset", "sunset_01");
    sheet.getCollectionOption().performClick();
    idleUntil(() -> sheet.getExportOptionsLayout().getChildCount() == 1);
    // With sunset_02 synced the story has two pages; holding row 2 means page one is saved and
    // page two is in progress when cancel comes.
    store.heldRow = 2;
    store.entered = new CountDownLatch(1);
    store.release = new CountDownLatch(1);

    option(sheet, 0).performClick();
    idleUntil(() -> store.entered.getCount() == 0);
    idleUntil(() -> !component.exporterProvider.get().getExportedUris().isEmpty()); // the first page is saved
    Job export = component.exporterProvider.get().getActiveExportJob();
    sheet.getView().findViewById(R.id.iv_cancel).performClick();
    // Cancel must take effect before the hold is released, otherwise page two's save could
    // complete.
    idleUntil(export::isCancelled);
    store.release.countDown();
    idleUntil(() -> component.exporterProvider.get().getActiveExportJob() == null
        && component.exporterProvider.get().getExportedUris().isEmpty()); // the cancel's deletes are done

    // Row 1, the page saved before the cancel, has been deleted from the store.
    assertTrue(store.deleted.contains(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external_primary"), 1)));
  }

  @Test
  public void aPremiumTemplateOpensThePremiumCollectionScreen() {
    ManagerRegistry registry = component.syncDependencyProvider.get();
    await((scope, cont) -> registry.templatesManager.syncTemplateById("minimal_01", cont));
    UnveilDatabase db = component.databaseProvider.get();
    // Creates a user story collection from minimal_01 through the repositories and takes its first
    // page as the one to export.
    String mine = await((scope, cont) -> new CollectionRepositoryImpl(db.collectionsDao(), db.translationDao())
        .createCollection("My Story", "en", CollectionType.STORY, true, cont));
    TemplateRepositoryImpl templates = new TemplateRepositoryImpl(db.templateDao(), db.templatePreviewDao(),
        db.templatesTrackDao(), db.itemDao(), registry);
    await((scope, cont) -> templates.createTemplate(mine, "minimal_01", 0, cont));
    String page = ExportSheetTest.<java.util.List<app.model.Template>>await((scope, cont) -> templates.getTemplatesForCollection(mine, cont)).get(0).id;
    // The user's page of the premium collection, recoloured with a free colour: no premium element left.
    ItemRepositoryImpl items = new ItemRepositoryImpl(db.itemDao());
    java.util.List<? extends EditorItem> pageItems = await((scope, cont) -> items.getItems(page, cont));
    for (EditorItem item : pageItems) {
      if (item instanceof BackgroundItem) {
        ((BackgroundItem) item).color = "#FFFFFF";
      }
    }
    await((scope, cont) -> items.updateItems(new java.util.ArrayList<EditorItem>(pageItems), cont));
    FragmentActivity host = host();
    ExportFragment sheet = show(host, mine, page);
    // The preview that opens the sheet tracks its collection's templates.
    ((ApplicationComponentImpl.FragmentComponentImpl) sheet.generatedComponent()).activityComponent
        .templatesTrackDataCoordinatorProvider.get().loadCollection(mine, CollectionType.STORY);
    idleUntil(() -> ((ApplicationComponentImpl.FragmentComponentImpl) sheet.generatedComponent()).activityComponent
        .templatesTrackDataCoordinatorProvider.get().templatesFlow.firstOrNull() != null);
    option(sheet, 0).performClick();
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    idleUntil(() -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);

    // The premium screen is started for a result, the sheet closes, and the store received no
    // insert, so the export stopped before saving anything.
    assertNotNull(started[0]);
    assertEquals(4369, started[0].requestCode);
    assertEquals(PremiumCollectionActivity.class.getName(), started[0].intent.getComponent().getClassName());
    assertFalse(sheet.isAdded());
    assertEquals(0, store.rows);
  }
}
