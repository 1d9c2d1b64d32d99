/*
 * Checks the template sync dialog end to end. Setup builds an in-memory Room database, a test
 * WorkManager whose synchronous executors build DownloadAssetsWorker over the shared storage, and
 * a ManagerRegistry of store-backed managers after syncing collections. Each test hosts the dialog
 * in a FaqActivity and hands it a prepared view model through fragment lifecycle callbacks. It
 * then pumps the main looper until either the download result arrives or the sync job finishes.
 */
package app.sync.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.billing2.BillingRepository;
import app.data.remote.*;
import app.json2.GsonConverter;
import app.json2.TraceRegistry;
import app.managers.ManagerRegistry;
import app.template.usecase.CancelDownloadTemplateUseCase;
import app.template.usecase.SyncTemplateUseCase;
import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel;
import com.quadatro.app.presentation.workers.DownloadAssetsWorker;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import javax.inject.Provider;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import androidx.room.Room;
import org.junit.Before;
import app.data.repository.FaqRepository;
import app.di.ApplicationComponentImpl;
import com.quadatro.app.domain.usecase.GetFaqItemsUseCase;
import com.quadatro.app.presentation.UnveilApplication;
import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;
import com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Use template": the sync dialog downloads a store template with its progress, and its cancel button stops it. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSyncDialogTest {
  private Context context;
  private UnveilDatabase db;
  private ManagerRegistry registry;
  /**
   * One storage instance is shared by the worker factory, the collections manager and the textures
   * manager, so downloads land in the same files directory the assertions read.
   */
  private FirebaseStorage storage;

  @Before
  @SuppressWarnings({"rawtypes", "unchecked"})
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    // An in-memory database, rebuilt for each test, so no rows carry over between tests.
    db = Room.inMemoryDatabaseBuilder(context, UnveilDatabase.class).build();
    storage = new FirebaseStorage(context.getFilesDir(), db.assetsDao(), Dispatchers.getIO());
    // The map is keyed by the worker's class name; its provider yields an assisted factory that
    // builds each DownloadAssetsWorker with the shared storage.
    Map workers = Collections.singletonMap(DownloadAssetsWorker.class.getName(),
        (Provider<WorkerAssistedFactory<DownloadAssetsWorker>>) () -> (c, params) -> new DownloadAssetsWorker(c, params, storage));
    // SynchronousExecutor for both the executor and the task executor makes enqueued work run on
    // the calling thread, without a background pool.
    WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder()
        .setWorkerFactory(WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workers))
        .setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build());
    // NO_BILLING answers purchase queries with no data and throws on any purchase flow.
    FirestoreCollections collections = new FirestoreCollections(db.collectionsDao(), db.translationDao(),
        db.templatePreviewDao(), storage, NO_BILLING, Dispatchers.getIO());
    // Collections are synced into the database before the registry and the dialog use them.
    BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> collections.sync(cont));
    registry = new ManagerRegistry(new FirebaseAuthenticationManager(), collections,
        new FirestoreColors(db.colorsDao()), new FirestoreTextures(db.texturesDao(), storage, Dispatchers.getIO()),
        new FirestoreConfigs(db.configDao(), new GsonConverter(), (pages, cont) -> kotlin.Unit.INSTANCE),
        new FirestoreFeatures(db.featureDao()), new FirestoreProducts(db.productDao()),
        new FirestoreStickers(db.sickerDataDao()),
        new FirestoreTemplates(context, db.collectionsDao(), db.templateDao(), db.configDao(), db.itemDao(),
            db.assetsDao(), new GsonConverter(), db.productDao()),
        new FirestoreTranslations(db.translationDao(), db.collectionsDao()), new TraceRegistry());
  }

  /** Shows the dialog for a template in a host whose fragment store holds the view model the app's factory would make. */
  private TemplateSyncDialog show(FragmentActivity host, String templateId) {
    // A new view model for each dialog, built over the shared registry and assets table.
    TemplateSyncViewModel viewModel = new TemplateSyncViewModel(
        new SyncTemplateUseCase(registry, db.assetsDao(), Dispatchers.getIO()),
        new CancelDownloadTemplateUseCase(registry, Dispatchers.getIO()));
    // Registered non-recursively, so only fragments added directly to the activity's manager
    // trigger these callbacks. Both callbacks cast the fragment to TemplateSyncDialog, which
    // assumes the dialog is the only fragment added there.
    host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
      @Override
      public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context c) {
        ((TemplateSyncDialog) f).injected = true; // its injector binds nothing it reads
      }

      @Override
      public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
        // Requesting TemplateSyncViewModel through this factory stores the prepared instance in
        // the fragment's store. A later request for that class from the same store then returns
        // this instance instead of creating a new one.
        new ViewModelProvider(f.getViewModelStore(), new ViewModelProvider.Factory() {
          @Override
          @SuppressWarnings("unchecked")
          public <V extends ViewModel> V create(Class<V> type) {
            return (V) viewModel;
          }
        }).get(TemplateSyncViewModel.class);
      }
    }, false);
    TemplateSyncDialog dialog = TemplateSyncDialog.Companion.newInstance(templateId);
    dialog.show(host.getSupportFragmentManager(), "sync");
    // Runs the show transaction now, so the dialog's view exists when this method returns and
    // callers can call getView() at once.
    host.getSupportFragmentManager().executePendingTransactions();
    return dialog;
  }

  /** A Hilt activity of the app to hold the dialog (its own preview host does not build yet). */
  private FragmentActivity host() {
    // The application's generated component supplies the IO dispatcher and analytics providers for
    // the FAQ view model below.
    ApplicationComponentImpl app = (ApplicationComponentImpl) ((UnveilApplication) context).generatedComponent();
    ActivityController<FaqActivity> controller = Robolectric.buildActivity(FaqActivity.class);
    FaqActivity activity = controller.get();
    // Set before setup() creates the activity, the same way the dialog's flag is set in show.
    activity.injected = true;
    // Seeds the activity's store with a FaqViewModel built by hand, so later lookups for that
    // class get this instance.
    new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <V extends ViewModel> V create(Class<V> type) {
        return (V) new FaqViewModel(new GetFaqItemsUseCase(new FaqRepository(context.getResources()),
            app.ioDispatcherProvider.get()), app.analyticsManagerProvider.get());
      }
    }).get(FaqViewModel.class);
    // setup() drives the activity through create, start and resume and returns the activity.
    return controller.setup().get();
  }

  /**
   * Runs up to 1000 rounds of 10 ms of main-looper time plus a 10 ms real sleep, about 10 s at
   * most, so IO-thread work can progress. It returns quietly on timeout, leaving the following
   * assertions to report the failure.
   */
  private static void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Thread.sleep(10);
    }
  }

  @Test
  public void downloadShowsProgressThenReturnsTheTemplate() throws Exception {
    FragmentActivity host = host();
    AtomicReference<String> result = new AtomicReference<>();
    // Registered before the dialog is shown so the result cannot arrive unheard; the template id
    // is read from the "argument_template_id" key.
    host.getSupportFragmentManager().setFragmentResultListener("result.sync_template_id", host,
        (key, bundle) -> result.set(bundle.getString("argument_template_id")));
    TemplateSyncDialog dialog = show(host, "sunset_01");
    ProgressBar bar = dialog.getView().findViewById(R.id.pb_sync_status);
    TextView percent = dialog.getView().findViewById(R.id.tv_sync_percent);

    idleUntil(() -> result.get() != null);

    assertEquals("sunset_01", result.get());
    // After success the bar and the percent text both show 100, the dialog has removed itself, and
    // the downloaded frame exists under the files directory.
    assertEquals(100, bar.getProgress());
    assertTrue(percent.getText().toString().contains("100"));
    assertFalse(dialog.isAdded());
    assertTrue(new File(context.getFilesDir(), "sunset/frame.png").length() > 0);
  }

  @Test
  public void cancelStopsTheDownloadAndClosesTheDialog() throws Exception {
    FragmentActivity host = host();
    TemplateSyncDialog dialog = show(host, "sunset_01");
    // This is the same instance seeded by the lifecycle callback, so its syncJob is the download
    // that the cancel button acts on.
    TemplateSyncViewModel viewModel = dialog.getViewModel();

    dialog.getView().findViewById(R.id.tv_cancel).performClick();
    // Waits for the job to finish in any way; the next line checks that it finished by
    // cancellation and not by running to the end.
    idleUntil(() -> viewModel.syncJob.isCompleted());

    assertTrue(viewModel.syncJob.isCancelled());
    assertFalse(dialog.isAdded());
  }

  /**
   * Query methods return Unit at once with no data, while both purchase-flow methods throw, so any
   * attempt to start a purchase during sync fails the run.
   */
  private static final BillingRepository NO_BILLING = new BillingRepository() {
    @Override public kotlinx.coroutines.flow.Flow<String> startPurchaseFlow(android.app.Activity a, com.android.billingclient.api.SkuDetails d) {
      throw new UnsupportedOperationException();
    }
    @Override public Object launchPurchaseFlow(android.app.Activity a, com.android.billingclient.api.SkuDetails d, Continuation<? super kotlin.Unit> c) {
      throw new UnsupportedOperationException();
    }
    @Override public Object queryPurchases(Continuation<? super kotlin.Unit> c) { return kotlin.Unit.INSTANCE; }
    @Override public Object getSkuDetails(String sku, Continuation<? super kotlin.Unit> c) { return kotlin.Unit.INSTANCE; }
  };
}
