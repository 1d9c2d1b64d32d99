/*
 * Exercises the Room database built by DatabaseFactory with every migration, filled by the app's
 * syncers from the local store and read back through the repositories. setUp creates the database
 * and a FirebaseStorage over the files folder before each test. await blocks on the IO dispatcher
 * until each suspending call finishes. Template tests first sync collections alone, then download
 * one template by id, and then fetch its assets, either directly or through WorkManager.
 * Assertions check both Room rows and files under the files folder.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.quadatro.app.presentation.workers.DownloadAssetsWorker;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import app.billing2.BillingRepository;
import app.data.remote.FirebaseAuthenticationManager;
import app.data.remote.FirebaseStorage;
import app.data.remote.FirestoreCollections;
import app.data.remote.FirestoreColors;
import app.data.remote.FirestoreConfigs;
import app.data.remote.FirestoreFeatures;
import app.data.remote.FirestoreProducts;
import app.data.remote.FirestoreStickers;
import app.data.remote.FirestoreTemplates;
import app.data.remote.FirestoreTextures;
import app.data.remote.FirestoreTranslations;
import app.data.repository.CollectionRepositoryImpl;
import app.data.repository.ItemRepositoryImpl;
import app.data.repository.TemplateRepositoryImpl;
import app.editor.items.EditorItem;
import app.json2.GsonConverter;
import app.json2.TraceRegistry;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import app.model.Collection2;
import app.model.Template;
import app.model.TemplateTrackData;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.data.local.migrations.*;
import com.quadatro.app.data.utils.TablesUpdateStatus;
import di.DatabaseFactory;
import java.io.File;
import java.util.List;
import com.quadatro.app.data.local.product.ProductWithPrice;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.files.ThumbnailCache;

/** The catalogue and a template come from the local store into Room through the app's syncers. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
  private Context context;
  private UnveilDatabase db;
  /**
   * Shared by the collections and textures syncers and the assets worker; downloaded files are
   * then looked for under the same files folder.
   */
  private FirebaseStorage storage;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    GsonConverter json = new GsonConverter();
    // The chain runs from Migration1To2 to Migration9To10. The last two migrations share one
    // GsonConverter, and the first needs a ThumbnailCache over the same context.
    db = DatabaseFactory.provideDatabase(context, new Migration1To2(context, new ThumbnailCache(context)),
        new Migration2To3(), new Migration3To4(), new Migration4To5(), new Migration5To6(), new Migration6To7(),
        new Migration7To8(), new Migration8To9(json), new Migration9To10(json));
    storage = new FirebaseStorage(context.getFilesDir(), db.assetsDao(), Dispatchers.getIO());
  }

  /**
   * runBlocking holds the test thread until the block returns its value. An interrupt becomes an
   * AssertionError, so tests need no throws clause for it.
   */
  private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
    try {
      return BuildersKt.runBlocking(Dispatchers.getIO(), block); // the app reads Room off the main thread
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void catalogueSyncFillsRoomAndTheRepositoryReadsIt() {
    ManagerRegistry registry = registry();
    // A single sync through the full registry. The assertions afterwards cover collections,
    // translations and texture files.
    await((scope, cont) -> SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), cont));

    CollectionRepositoryImpl collections = new CollectionRepositoryImpl(db.collectionsDao(), db.translationDao());
    // countCollections with false is expected to give 12 from the stub store.
    assertEquals(12, (int) await((scope, cont) -> collections.countCollections(false, cont)));
    Collection2 sunset = await((scope, cont) -> collections.getCollection("story_sunset", cont));
    assertEquals("sunset", sunset.codeName);
    assertEquals(2, sunset.translations.size());
    // Any file in the TEXTURES folder shows that the textures syncer downloaded through storage,
    // not just wrote rows.
    assertTrue(new File(context.getFilesDir(), "TEXTURES").list().length > 0);
  }

  @Test
  public void aProductRemovedFromTheStoreLeavesRoomOnTheNextSync() throws Exception {
    FirestoreProducts products = new FirestoreProducts(db.productDao());
    // The first sync reads the default store and fills every product. The second sync reads a
    // store holding only minimal and bold, and every other product row must then be gone.
    await((scope, cont) -> products.sync(cont));
    // The reduced store is built by copying two product files from the stub store into a folder of
    // their own.
    File store = new File("target/test-stores/products-less-mono");
    File dir = new File(store, "firestore/products");
    dir.mkdirs();
    for (String code : new String[] {"minimal", "bold"}) {
      java.nio.file.Files.copy(new File("stubs/store/firestore/products/" + code + ".json").toPath(),
          new File(dir, code + ".json").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
    // store.dir is cleared in finally, so later tests read the default store even if this sync
    // throws.
    System.setProperty("store.dir", store.getPath());
    try {
      await((scope, cont) -> products.sync(cont));
    } finally {
      System.clearProperty("store.dir");
    }
    List<ProductWithPrice> rows = await((scope, cont) -> db.productDao().getProducts(cont));
    List<String> ids = new java.util.ArrayList<>();
    for (ProductWithPrice row : rows) ids.add(row.getProduct().getId());
    // Ids are sorted so the comparison does not depend on the order getProducts returns rows.
    java.util.Collections.sort(ids);
    assertEquals(java.util.Arrays.asList("bold", "minimal"), ids);
  }

  @Test
  public void duplicatingATemplateCopiesItsItemsIntoTheNewCollectionAndRecordsItsOrigin() {
    syncOnlyCollections();
    await((scope, cont) -> templates().syncTemplateById("sunset_01", cont));
    CollectionRepositoryImpl collections = new CollectionRepositoryImpl(db.collectionsDao(), db.translationDao());
    // createCollection returns the new collection's id, and the template copy is placed under it.
    String mine = await((scope, cont) -> collections.createCollection("My Trip", "en", CollectionType.STORY, true, cont));
    TemplateRepositoryImpl repository = new TemplateRepositoryImpl(db.templateDao(), db.templatePreviewDao(),
        db.templatesTrackDao(), db.itemDao(), registry());

    // The copy must get a new id and still hold 5 items, and the track data must keep "sunset_01"
    // as its origin.
    await((scope, cont) -> repository.createTemplate(mine, "sunset_01", 0, cont));

    List<Template> copies = await((scope, cont) -> repository.getTemplatesForCollection(mine, cont));
    assertEquals(1, copies.size());
    Template copy = copies.get(0);
    assertNotEquals("sunset_01", copy.id);
    assertEquals(5, copy.items.size());
    TemplateTrackData track = await((scope, cont) -> repository.getTemplateTrackData(copy.id, cont));
    assertEquals("sunset_01", track.firestoreTemplateId);
    // The source template still has its 5 items, so duplicating copies items rather than moving
    // them.
    List<? extends EditorItem> originals = await((scope, cont) -> new ItemRepositoryImpl(db.itemDao()).getItems("sunset_01", cont));
    assertEquals(5, originals.size());
  }

  /** The template download enqueues the assets worker; WorkManager runs it with the worker factory's binding. */
  @Test
  @SuppressWarnings({"rawtypes", "unchecked"})
  public void templateDownloadEnqueuesTheAssetsWorkerWhichFetchesTheFiles() throws Exception {
    // The map key is the worker class name, and the provider yields an assisted factory that
    // builds DownloadAssetsWorker with this test's storage. The Hilt worker factory looks workers
    // up by that name.
    Map workers = Collections.singletonMap(DownloadAssetsWorker.class.getName(),
        (Provider<WorkerAssistedFactory<DownloadAssetsWorker>>) () -> (c, params) -> new DownloadAssetsWorker(c, params, storage));
    // SynchronousExecutor runs work and internal tasks on the calling thread.
    WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder()
        .setWorkerFactory(WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workers))
        .setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build());
    syncOnlyCollections();

    await((scope, cont) -> templates().syncTemplateById("sunset_01", cont));

    WorkInfo work = null;
    // Polls up to 60 times at 250 ms intervals, about 15 seconds, until the unique work
    // "unveil.download.assets" is finished. If nothing was ever enqueued, work is still null after
    // the loop and the state assertion fails.
    for (int i = 0; i < 60 && (work == null || !work.getState().isFinished()); i++) {
      shadowOf(Looper.getMainLooper()).idle(); // the worker starts on the main thread
      List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("unveil.download.assets").get();
      work = infos.isEmpty() ? null : infos.get(0);
      Thread.sleep(250);
    }
    assertEquals(WorkInfo.State.SUCCEEDED, work.getState());
    assertTrue(new File(context.getFilesDir(), "sunset/frame.png").length() > 0);
    assertTrue(new File(context.getFilesDir(), "fonts/DejaVuSansMono-Oblique.ttf").length() > 0);
  }

  /**
   * Each call builds new syncers over the same database and storage. Collections get NO_BILLING,
   * and configs get a page callback that does nothing and returns Unit.
   */
  private ManagerRegistry registry() {
    return new ManagerRegistry(new FirebaseAuthenticationManager(),
        new FirestoreCollections(db.collectionsDao(), db.translationDao(), db.templatePreviewDao(), storage,
            NO_BILLING, Dispatchers.getIO()),
        new FirestoreColors(db.colorsDao()), new FirestoreTextures(db.texturesDao(), storage, Dispatchers.getIO()),
        new FirestoreConfigs(db.configDao(), new GsonConverter(), (pages, cont) -> kotlin.Unit.INSTANCE),
        new FirestoreFeatures(db.featureDao()), new FirestoreProducts(db.productDao()),
        new FirestoreStickers(db.sickerDataDao()), templates(), new FirestoreTranslations(db.translationDao(), db.collectionsDao()),
        new TraceRegistry());
  }

  @Test
  public void templateDownloadStoresItemsAndFetchesItsFiles() {
    syncOnlyCollections();
    FirestoreTemplates templates = templates();
    await((scope, cont) -> templates.syncTemplateById("sunset_01", cont));
    // The assets are downloaded by calling storage directly, without WorkManager.
    await((scope, cont) -> storage.downloadAssets(cont));

    List<? extends EditorItem> items = await((scope, cont) -> new ItemRepositoryImpl(db.itemDao()).getItems("sunset_01", cont));
    assertEquals(5, items.size());
    assertTrue(new File(context.getFilesDir(), "sunset/frame.png").length() > 0);
    assertTrue(new File(context.getFilesDir(), "fonts/DejaVuSansMono-Oblique.ttf").length() > 0);
  }

  @Test
  public void anOverlayMissingFromTheStoreDoesNotStopTheOtherAssetsDownloading() {
    syncOnlyCollections();
    // Adds an overlay asset row keyed gone_01/gone.png under sunset before the template sync; the
    // frame and font must still be downloaded.
    await((scope, cont) -> db.assetsDao().insertAsset(new com.quadatro.app.data.local.assets.AssetEntity[] {
        new com.quadatro.app.data.local.assets.AssetEntity(new com.quadatro.app.data.local.assets.AssetKey("gone_01", "gone.png"),
            com.quadatro.app.data.local.assets.AssetType.OVERLAY, "sunset", false)}, cont));
    await((scope, cont) -> templates().syncTemplateById("sunset_01", cont));
    await((scope, cont) -> storage.downloadAssets(cont));

    assertTrue(new File(context.getFilesDir(), "sunset/frame.png").length() > 0);
    assertTrue(new File(context.getFilesDir(), "fonts/DejaVuSansMono-Oblique.ttf").length() > 0);
  }

  @Test
  public void deletingAnItemRenumbersTheOnesAfterIt() {
    syncOnlyCollections();
    FirestoreTemplates templates = templates();
    await((scope, cont) -> templates.syncTemplateById("sunset_01", cont));
    ItemRepositoryImpl repository = new ItemRepositoryImpl(db.itemDao());
    List<? extends EditorItem> before = await((scope, cont) -> repository.getItems("sunset_01", cont));

    // Removes the second of the five items.
    await((scope, cont) -> repository.deleteItem(before.get(1), cont));

    List<? extends EditorItem> after = await((scope, cont) -> repository.getItems("sunset_01", cont));
    assertEquals(4, after.size());
    // The four remaining items must have order indexes 0 to 3 with no gap, and the old third item
    // moves to index 1.
    for (int i = 0; i < after.size(); i++) {
      assertEquals(i, after.get(i).getOrderIndex());
    }
    assertEquals(before.get(2).getType(), after.get(1).getType());
  }

  /**
   * A new syncer is built on each call, over the same database and a fresh GsonConverter.
   */
  private FirestoreTemplates templates() {
    return new FirestoreTemplates(context, db.collectionsDao(), db.templateDao(), db.configDao(), db.itemDao(),
        db.assetsDao(), new GsonConverter(), db.productDao());
  }

  /** The store sells nothing here: no SKU details, so every collection stays unpaid. */
  private static final BillingRepository NO_BILLING = new BillingRepository() {
    // The purchase calls throw, so any syncer that started a purchase would fail the test.
    @Override public kotlinx.coroutines.flow.Flow<String> startPurchaseFlow(android.app.Activity a, com.android.billingclient.api.SkuDetails d) {
      throw new UnsupportedOperationException();
    }
    @Override public Object launchPurchaseFlow(android.app.Activity a, com.android.billingclient.api.SkuDetails d, Continuation<? super kotlin.Unit> c) {
      throw new UnsupportedOperationException();
    }
    // Returns Unit at once and records nothing.
    @Override public Object queryPurchases(Continuation<? super kotlin.Unit> c) { return kotlin.Unit.INSTANCE; }
    @Override public Object getSkuDetails(String sku, Continuation<? super kotlin.Unit> c) { return kotlin.Unit.INSTANCE; }
  };

  /**
   * Runs only the collections syncer, with the same arguments the registry uses, so templates and
   * their assets can then be synced one by one.
   */
  private void syncOnlyCollections() {
    FirestoreCollections collections = new FirestoreCollections(db.collectionsDao(), db.translationDao(),
        db.templatePreviewDao(), storage, NO_BILLING, Dispatchers.getIO());
    await((scope, cont) -> collections.sync(cont));
  }
}
