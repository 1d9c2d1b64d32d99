/*
 * Builds and hands out the app's dependencies from one root object, created through Builder with
 * the application context module. initialize stores a numbered SwitchingProvider for each
 * singleton, and SwitchingProvider.get builds the object for that number only when it is first
 * asked for. It pulls that object's own dependencies back through the root's providers and
 * unscoped factory methods, so one request can build a chain of singletons. Child components hang
 * off the root: the retained component makes activity builders; the activity component makes
 * fragment, view and view-model builders; the fragment component makes view-with-fragment
 * builders. Every child keeps the root and reads singletons from it, and the inject methods fill
 * the fields of activities, fragments, views, dialogs, the application and services.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.quadatro.app.presentation.UnveilApplication;
import com.quadatro.app.presentation.notifications.RegistrationIntentService;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import app.di.providers.MainBindingProvider;
import app.json2.TopicSubscriber;
import app.json2.TraceRegistry;
import app.di.providers.ModuleBindingProvider;
import app.di.providers.SecondaryBindingProvider;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import ui.AppPreferences;

import app.billing2.BillingRepository;
import app.data.remote.FirebaseAuthenticationManager;
import app.data.remote.FirebaseStorage;
import app.data.remote.FirebaseSyncChecker;
import app.data.remote.FirestoreColors;
import app.data.remote.FirestoreConfigs;
import app.data.remote.FirestoreFeatures;
import app.data.remote.FirestoreProducts;
import app.data.remote.FirestoreStickers;
import app.data.remote.FirestoreTextures;
import app.data.remote.FirestoreTranslations;
import app.data.remote.LocalStorageFactory;
import app.data.remote.SyncRepositoryFactory;
import app.data.repository.BillingRepositoryImpl;
import app.data.repository.CollectionRepositoryImpl;
import app.files.ThumbnailCache;
import app.json2.GsonConverter;
import app.managers.ManagerRegistry;
import app.managers.StringResolver;
import app.managers.TablesUpdateTracker;
import app.data.remote.TutorialImageCacher;
import app.network.NetworkMonitorFactory;
import app.network2.NetworkState;
import app.repository.CollectionRepository;
import app.repository.ProductRepository;
import app.repository.PurchaseRepository;
import app.templatelayout.Serializer;
import app.templatelayout.TextGenerator;
import app.usecase.collection.CountCollectionsUseCase;

import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.data.local.migrations.Migration1To2;
import com.quadatro.app.data.local.migrations.Migration2To3;
import com.quadatro.app.data.local.migrations.Migration3To4;
import com.quadatro.app.data.local.migrations.Migration4To5;
import com.quadatro.app.data.local.migrations.Migration5To6;
import com.quadatro.app.data.local.migrations.Migration6To7;
import com.quadatro.app.data.local.migrations.Migration7To8;
import com.quadatro.app.data.local.migrations.Migration8To9;
import com.quadatro.app.data.local.migrations.Migration9To10;
import com.quadatro.app.data.remote.AutoSyncManager;
import com.quadatro.app.presentation.scenes.splash.SplashViewModel;
import com.quadatro.app.presentation.workers.AutoSyncWorker;
import com.quadatro.app.presentation.workers.DownloadAssetsWorker;
import com.quadatro.app.presentation.workers.SyncWorker;

import di.BillingProviderFactory;
import di.DatabaseFactory;

import app.billing.usecase.CheckActiveSubscriptionUseCase;
import app.comparators.IsFeatureEnabledUseCase;
import app.data.repository.ConfigRepositoryImpl;
import app.data.repository.FaqRepository;
import app.data.repository.FeatureRepositoryImpl;
import app.domain.photo.DownloadUnsplashPhotoUseCase;
import app.files.MediaScanQueue;
import app.network.UnsplashApiFactory;
import app.network.VersionFactory;
import app.template.usecase.CancelDownloadTemplateUseCase;
import app.template.usecase.SyncTemplateUseCase;
import app.tutorial.GetTutorialPagesUseCase;
import app.tutorial.TutorialRepository;
import app.unsplash.UnsplashRepository;
import app.update.AppUpdater;
import app.usecase.config.GetConfigUseCase;

import com.quadatro.app.domain.usecase.GetFaqItemsUseCase;
import com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel;
import com.quadatro.app.presentation.scenes.settings.HtmlTextViewModel;
import com.quadatro.app.presentation.scenes.settings.SettingsViewModel;
import com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel;
import com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel;
import com.quadatro.app.presentation.scenes.tutorial.TutorialViewModel;

/**
 * The singleton component of the app, written by hand in the shape Dagger generates for Hilt
 * (fastInit: one SwitchingProvider per component, singletons behind DoubleCheck). Its nested
 * classes are the activity-retained, activity, fragment, view, view-with-fragment, view-model and
 * service components.
 */
public final class ApplicationComponentImpl extends ViewModelComponentBase {
  /**
   * Source of the application Context that context() returns. The Builder refuses to build a
   * component without it.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Handed to every SwitchingProvider and child builder, so they all resolve singletons against
   * this one root.
   */
  public final ApplicationComponentImpl singletonComponent = this;

  /**
   * These provider fields are set in initialize, not at declaration, so they are null until the
   * constructor body runs. That is why the field initializers further down read them only inside
   * lambdas or method references that run later.
   */
  public Provider<AppPreferences> appPreferencesProvider;

  /**
   * The three dispatcher providers (ids 1, 2 and 3) are not wrapped in DoubleCheck, so each get()
   * calls the matching binding method again.
   */
  public Provider<kotlinx.coroutines.CoroutineDispatcher> mainDispatcherProvider;

  public Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider;

  public Provider<kotlinx.coroutines.CoroutineDispatcher> defaultDispatcherProvider;

  public Provider<TraceRegistry> performanceTracerProvider;

  public Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Not wrapped in DoubleCheck: each get() builds a new TopicSubscriber (id 6) over the shared
   * AppPreferences. The splash and settings view models therefore each hold their own.
   */
  public Provider<TopicSubscriber> topicSubscriberProvider;

  public Provider<ThumbnailCache> thumbnailCacheProvider;

  /**
   * The one database of this component (id 8). The DAO methods below and the repository lambdas
   * all read it through this provider, so whichever of them runs first opens the database together
   * with its migrations.
   */
  public Provider<UnveilDatabase> databaseProvider;

  public Provider<Serializer> jsonSerializerProvider;

  /**
   * Typed as the StringResolver that the asset code depends on; id 10 fills it with a
   * FirebaseStorage rooted at the app's files directory.
   */
  public Provider<StringResolver> downloadAssetsDependencyProvider;

  public Provider<NetworkState> networkStateProvider;

  public Provider<TablesUpdateTracker> syncSecondDependencyProvider;

  public Provider<PurchaseRepository> purchaseRepositoryProvider;

  public Provider<ProductRepository> productRepositoryProvider;

  /**
   * Id 15 builds the billing service from the purchase and product repositories (ids 13 and 14),
   * so the first get() here also creates those two singletons if they do not exist yet.
   */
  public Provider<BillingRepository> billingManagerProvider;

  /**
   * The sync registry (id 16), built once through managerRegistry(). The template repository, the
   * auto-sync manager and the template-sync view model all receive this same instance.
   */
  public Provider<ManagerRegistry> syncDependencyProvider;

  public Provider<AutoSyncManager> autoSyncDependencyProvider;

  public Provider<CollectionRepository> collectionRepositoryProvider;

  public Provider<TextGenerator> imageCacherProvider;

  /**
   * The three worker-factory providers are left bare: each get() builds a new factory around this
   * component (ids 20 to 22).
   */
  public Provider<AutoSyncWorkerFactory> autoSyncWorkerFactoryProvider;

  public Provider<SyncWorkerFactory> syncWorkerFactoryProvider;

  public Provider<DownloadAssetsWorkerFactory> downloadAssetsWorkerFactoryProvider;

  public Provider<UnsplashRepository> unsplashRepositoryProvider;

  public Provider<MediaScanQueue> mediaScanQueueProvider;

  /**
   * Export: the feature repository the export targets are filtered by, and the exporter (one per
   * app: its image and video parts share one bitmap pool and one page renderer).
   */
  public Provider<app.repository.FeatureRepository> featureRepositoryProvider = () -> new FeatureRepositoryImpl(databaseProvider.get().featureDao());

  /**
   * this::exporter is bound when this field initializer runs, before the constructor body has set
   * any provider. exporter() itself only runs on the first get(), by which time initialize has
   * filled the providers it reads, and DoubleCheck reuses the resulting Exporter after that.
   */
  public Provider<app.export2.Exporter> exporterProvider = DoubleCheck.provider(this::exporter);

  /** Fetches the store stickers that templates name into filesDir/PROPRIETARY, for the page renderers. */
  public app.sticker2.ProprietaryStickerLoader proprietaryStickerLoader() {
    // Returns a new loader on every call. The exporter and each TemplateRenderer built in this
    // file therefore get a loader of their own, all writing under the same files directory.
    return new app.sticker2.ProprietaryStickerLoader(downloadAssetsDependencyProvider.get(), context().getFilesDir(), ioDispatcherProvider.get());
  }

  public app.export2.Exporter exporter() {
    Context context = context();
    app.export2.BitmapPool pool = new app.export2.BitmapPool();
    // pages draws into pool, using a TemplateRenderer whose MediaItemRenderer and sticker loader
    // are made just for it.
    app.template.renderer.PageRenderer pages = new app.template.renderer.PageRenderer(new app.template.renderer.TemplateRenderer(new app.media3.MediaItemRenderer(jsonSerializerProvider.get()), proprietaryStickerLoader()), pool);
    app.files.ScopedMediaStoreWriter writer = new app.files.ScopedMediaStoreWriter(context);
    // The image part and the video part share pages, pool and writer. The video part also works in
    // the cache directory and gets a second MediaItemRenderer of its own.
    app.export.ExportComponents images = new app.export.ExportComponents(context, pages, writer, pool, performanceTracerProvider.get(), ioDispatcherProvider.get());
    app.export.GifFrameRenderer videos = new app.export.GifFrameRenderer(context, pool, pages, performanceTracerProvider.get(), context.getCacheDir(), defaultDispatcherProvider.get(), ioDispatcherProvider.get(), writer, new app.media3.MediaItemRenderer(jsonSerializerProvider.get()));
    return new app.export2.Exporter(context, images, videos, ioDispatcherProvider.get(), defaultDispatcherProvider.get(), performanceTracerProvider.get(), pool);
  }

  /** The editor's repositories over the database (unscoped: each is a thin layer over its DAO). */
  public final Provider<app.repository.FontRepository> itemRepositoryProvider =
      () -> new app.data.repository.ItemRepositoryImpl(databaseProvider.get().itemDao());

  /**
   * Each get() builds a new repository over the template, preview, track and item DAOs plus the
   * sync registry, so the first request also creates the registry (id 16) and the database if they
   * do not exist yet.
   */
  public final Provider<app.repository.TemplateRepository> templateRepositoryProvider =
      () -> (app.repository.TemplateRepository) di.TemplateRepositoryFactory.provideTemplateRepository(
          databaseProvider.get().templateDao(), databaseProvider.get().templatePreviewDao(),
          databaseProvider.get().templatesTrackDao(), databaseProvider.get().itemDao(), syncDependencyProvider.get());

  /**
   * Each get() wraps the custom-font DAO in a new FontRepositoryImpl; fontHolder() takes a fresh
   * one on every call.
   */
  public final Provider<app.repository.CustomFontRepository> fontRepositoryProvider =
      () -> new app.data.repository.FontRepositoryImpl(databaseProvider.get().customFontDao());

  /**
   * Field initializers such as singletonComponent and the lambda providers have already run by the
   * time this body starts. initialize then stores the provider objects, but nothing behind them is
   * constructed until a get() call.
   */
  private ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    initialize(applicationContextModule);
  }

  /**
   * Usage: builder().applicationContextModule(module).build(). build() throws if the module was
   * never set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each id here must match a case in SwitchingProvider.get. An id with no case throws
   * AssertionError only when that provider is first read, not here. Providers wrapped in
   * DoubleCheck share their first result; the bare ones build again on every get().
   */
  private void initialize(final ApplicationContextModule applicationContextModule) {
    this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonComponent, 0));
    this.mainDispatcherProvider = new SwitchingProvider<>(singletonComponent, 1);
    this.ioDispatcherProvider = new SwitchingProvider<>(singletonComponent, 2);
    this.defaultDispatcherProvider = new SwitchingProvider<>(singletonComponent, 3);
    this.performanceTracerProvider = DoubleCheck.provider(new SwitchingProvider<TraceRegistry>(singletonComponent, 4));
    this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(singletonComponent, 5));
    this.topicSubscriberProvider = new SwitchingProvider<>(singletonComponent, 6);
    this.thumbnailCacheProvider = DoubleCheck.provider(new SwitchingProvider<ThumbnailCache>(singletonComponent, 7));
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<UnveilDatabase>(singletonComponent, 8));
    this.jsonSerializerProvider = DoubleCheck.provider(new SwitchingProvider<Serializer>(singletonComponent, 9));
    this.downloadAssetsDependencyProvider = DoubleCheck.provider(new SwitchingProvider<StringResolver>(singletonComponent, 10));
    this.networkStateProvider = DoubleCheck.provider(new SwitchingProvider<NetworkState>(singletonComponent, 11));
    this.syncSecondDependencyProvider = DoubleCheck.provider(new SwitchingProvider<TablesUpdateTracker>(singletonComponent, 12));
    this.purchaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseRepository>(singletonComponent, 13));
    this.productRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProductRepository>(singletonComponent, 14));
    this.billingManagerProvider = DoubleCheck.provider(new SwitchingProvider<BillingRepository>(singletonComponent, 15));
    this.syncDependencyProvider = DoubleCheck.provider(new SwitchingProvider<ManagerRegistry>(singletonComponent, 16));
    this.autoSyncDependencyProvider = DoubleCheck.provider(new SwitchingProvider<AutoSyncManager>(singletonComponent, 17));
    this.collectionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CollectionRepository>(singletonComponent, 18));
    this.imageCacherProvider = DoubleCheck.provider(new SwitchingProvider<TextGenerator>(singletonComponent, 19));
    this.autoSyncWorkerFactoryProvider = new SwitchingProvider<>(singletonComponent, 20);
    this.syncWorkerFactoryProvider = new SwitchingProvider<>(singletonComponent, 21);
    this.downloadAssetsWorkerFactoryProvider = new SwitchingProvider<>(singletonComponent, 22);
    this.unsplashRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UnsplashRepository>(singletonComponent, 23));
    this.mediaScanQueueProvider = DoubleCheck.provider(new SwitchingProvider<MediaScanQueue>(singletonComponent, 24));
  }

  /**
   * The DAOs, as the database module provides them (unscoped: the database hands out its own).
   */
  public com.quadatro.app.data.local.assets.AssetDao assetDao() {
    // Every DAO call goes through databaseProvider, so the first DAO request opens the database.
    // Whether repeated calls return the same DAO object is up to the database.
    return databaseProvider.get().assetsDao();
  }

  public com.quadatro.app.data.local.collection.CollectionDao collectionDao() {
    return databaseProvider.get().collectionsDao();
  }

  public com.quadatro.app.data.local.translation.TranslationDao translationDao() {
    return databaseProvider.get().translationDao();
  }

  public com.quadatro.app.data.local.config.ConfigDao configDao() {
    return databaseProvider.get().configDao();
  }

  /**
   * The syncers the registry holds (unscoped: the registry is the singleton).
   */
  public ManagerRegistry managerRegistry() {
    // Read once here and reused for the DAOs that have no accessor method of their own.
    UnveilDatabase database = databaseProvider.get();
    // The authentication manager uses its default FirebaseAuth.getInstance(). The config syncer
    // receives the tutorial image cacher (id 19), the sync repository receives the billing service
    // (id 15), and the storage and textures parts share the StringResolver (id 10).
    return new ManagerRegistry(new FirebaseAuthenticationManager(),
        SyncRepositoryFactory.newInstance(collectionDao(), translationDao(), database.templatePreviewDao(), downloadAssetsDependencyProvider.get(), billingManagerProvider.get(), ioDispatcherProvider.get()),
        new FirestoreColors(database.colorsDao()),
        new FirestoreTextures(database.texturesDao(), downloadAssetsDependencyProvider.get(), ioDispatcherProvider.get()),
        new FirestoreConfigs(configDao(), jsonSerializerProvider.get(), imageCacherProvider.get()),
        new FirestoreFeatures(database.featureDao()),
        new FirestoreProducts(database.productDao()),
        new FirestoreStickers(database.sickerDataDao()),
        LocalStorageFactory.newInstance(context(), collectionDao(), database.templateDao(), database.itemDao(), assetDao(), configDao(), jsonSerializerProvider.get(), database.productDao()),
        new FirestoreTranslations(translationDao(), collectionDao()),
        performanceTracerProvider.get());
  }

  public CountCollectionsUseCase countCollectionsUseCase() {
    // A new use case on every call, over the singleton collection repository. The splash and home
    // view models each get their own.
    return new CountCollectionsUseCase(collectionRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public Context context() {
    // Every dependency built from context() gets the application context that the module holds,
    // never an activity.
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  /**
   * The use cases and helpers the settings, sync and gallery screens take (unscoped: one per
   * view model or dialog).
   */
  public GetConfigUseCase getConfigUseCase() {
    // Each call wraps a new ConfigRepositoryImpl. appUpdater() and the HTML text and tutorial view
    // models each take their own use case.
    return new GetConfigUseCase(new ConfigRepositoryImpl(configDao(), jsonSerializerProvider.get()), ioDispatcherProvider.get());
  }

  public IsFeatureEnabledUseCase isFeatureEnabledUseCase() {
    // Combines feature flags, the product repository and subscription state with a version info
    // that VersionFactory creates anew on each call.
    return new IsFeatureEnabledUseCase(new FeatureRepositoryImpl(databaseProvider.get().featureDao()), productRepositoryProvider.get(), new CheckActiveSubscriptionUseCase(ioDispatcherProvider.get(), productRepositoryProvider.get()), VersionFactory.createVersionInfo(), ioDispatcherProvider.get());
  }

  public AppUpdater appUpdater() {
    // A new updater on every call, so HomeActivity and UpdateDialog each hold a different
    // instance. The update dialog's restart click calls completeUpdate on its own instance's
    // appUpdateManager.
    return new AppUpdater(context(), analyticsManagerProvider.get(), jsonSerializerProvider.get(), ioDispatcherProvider.get(), getConfigUseCase());
  }

  /** The fonts the editor's text items use: the app's, the purchased and the custom ones. */
  public com.quadatro.app.presentation.utils.font.FontHolder fontHolder() {
    // Built anew on every call over the asset and product DAOs, the custom-font repository and the
    // files directory. templateResizer() and each FontsView therefore hold different FontHolder
    // objects.
    return new com.quadatro.app.presentation.utils.font.FontHolder(assetDao(), databaseProvider.get().productDao(),
        fontRepositoryProvider.get(), context().getFilesDir(), ioDispatcherProvider.get());
  }

  public app.templatelayout.TemplateResizer templateResizer() {
    // Each resizer gets its own FontHolder through fontHolder().
    return new app.templatelayout.TemplateResizer(context(), fontHolder());
  }

  public DownloadUnsplashPhotoUseCase downloadUnsplashPhotoUseCase() {
    // Shares the singleton thumbnail cache and media scan queue with the local gallery view model
    // (id 10), and the Unsplash repository (id 23) with the Unsplash gallery view model.
    return new DownloadUnsplashPhotoUseCase(context(), thumbnailCacheProvider.get(), unsplashRepositoryProvider.get(), mediaScanQueueProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * The config repository the catalogue preview reads (unscoped: one per view model).
   */
  public final Provider<app.data.repository.ConfigRepositoryImpl> configRepositoryProvider =
      () -> new app.data.repository.ConfigRepositoryImpl(configDao(), jsonSerializerProvider.get());

  /**
   * The worker factories by worker class name, as hilt-work's module binds them.
   */
  public Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
    // Three entries keyed by the worker's class name. The raw Provider casts let the three
    // differently typed factory providers fit the map's value type. A worker whose class name is
    // not a key here gets no factory from this map.
    return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(3)
        .put(AutoSyncWorker.class.getName(), (Provider) autoSyncWorkerFactoryProvider)
        .put(DownloadAssetsWorker.class.getName(), (Provider) downloadAssetsWorkerFactoryProvider)
        .put(SyncWorker.class.getName(), (Provider) syncWorkerFactoryProvider).build();
  }

  public HiltWorkerFactory hiltWorkerFactory() {
    // A new HiltWorkerFactory on every call, built over a freshly made map.
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  @Override
  public void inject(UnveilApplication application) {
    injectUnveilApplication(application);
  }

  private UnveilApplication injectUnveilApplication(UnveilApplication instance) {
    // The application gets the singleton preferences and a worker factory built on this call.
    instance.sharedPreferencesHelper = appPreferencesProvider.get();
    instance.workerFactory = hiltWorkerFactory();
    return instance;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on each call. The retained component it builds requires a
    // SavedStateHandleHolder before build().
    return new RetainedComponentBuilder(singletonComponent);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(singletonComponent);
  }

  /**
   * Holds the only required module. The setter rejects null with NullPointerException, and build()
   * rejects a module that was never set with IllegalStateException.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ApplicationComponentImpl build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new ApplicationComponentImpl(applicationContextModule);
    }
  }

  /**
   * The singleton bindings by id; DoubleCheck around a provider makes its binding a singleton.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final ApplicationComponentImpl singletonComponent;

    private final int id;

    SwitchingProvider(ApplicationComponentImpl singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case constructs a new object on every call; only the DoubleCheck wrapping in
      // initialize keeps results. Dependencies go back through singletonComponent, so one case can
      // trigger others. For example, the first get() of id 17 also builds ids 11, 16 and 12, and
      // id 16 in turn builds the database (8), the serializer (9), the storage resolver (10), the
      // billing service (15) and the image cacher (19).
      switch (id) {
        case 0: // ui.AppPreferences
        return (T) new AppPreferences(singletonComponent.context());

        case 1: // the main dispatcher
        return (T) ModuleBindingProvider.provideModuleBinding();

        case 2: // the io dispatcher
        // Written with its full name because, inside this class, the nested
        // SecondaryBindingProvider shadows the imported class of the same simple name.
        return (T) app.di.providers.SecondaryBindingProvider.provideSecondaryBinding();

        case 3: // the default dispatcher
        return (T) MainBindingProvider.provideMainBinding();

        case 4: // app.json2.TraceRegistry
        return (T) new TraceRegistry();

        case 5: // com.quadatro.app.presentation.utils.analytics.AnalyticsManager
        // AnalyticsManager takes the io and main dispatchers. DialogClickHandler also uses it as
        // the coroutine scope for the dark-mode log, launching on its dispatcher.
        return (T) new AnalyticsManager(singletonComponent.ioDispatcherProvider.get(), singletonComponent.mainDispatcherProvider.get());

        case 6: // app.json2.TopicSubscriber
        return (T) new TopicSubscriber(singletonComponent.appPreferencesProvider.get());

        case 7: // app.files.ThumbnailCache
        return (T) new ThumbnailCache(singletonComponent.context());

        case 8: // com.quadatro.app.data.local.UnveilDatabase
        // The migrations are built once, together with the database, and run from one-to-two up to
        // nine-to-ten. Migration1To2 needs the thumbnail cache (id 7) and the last two need the
        // serializer (id 9), so those singletons are created before the database opens.
        return (T) DatabaseFactory.provideDatabase(singletonComponent.context(), new Migration1To2(singletonComponent.context(), singletonComponent.thumbnailCacheProvider.get()), new Migration2To3(), new Migration3To4(), new Migration4To5(), new Migration5To6(), new Migration6To7(), new Migration7To8(), new Migration8To9(singletonComponent.jsonSerializerProvider.get()), new Migration9To10(singletonComponent.jsonSerializerProvider.get()));

        case 9: // app.templatelayout.Serializer
        return (T) new GsonConverter();

        case 10: // app.managers.StringResolver
        return (T) new FirebaseStorage(singletonComponent.context().getFilesDir(), singletonComponent.assetDao(), singletonComponent.ioDispatcherProvider.get());

        case 11: // app.network2.NetworkState
        return (T) NetworkMonitorFactory.createNetworkMonitor(singletonComponent.context());

        case 12: // app.managers.TablesUpdateTracker
        return (T) new FirebaseSyncChecker(singletonComponent.configDao(), singletonComponent.jsonSerializerProvider.get(), singletonComponent.ioDispatcherProvider.get());

        case 13: // app.repository.PurchaseRepository
        // Ids 13 and 14 each wrap one DAO of the shared database, and id 15 builds on both.
        return (T) new BillingRepositoryImpl(singletonComponent.databaseProvider.get().billingDao());

        case 14: // app.repository.ProductRepository
        return (T) new app.data.repository.ProductRepository(singletonComponent.databaseProvider.get().productDao());

        case 15: // app.billing2.BillingRepository
        return (T) BillingProviderFactory.provideBillingService(singletonComponent.context(), singletonComponent.purchaseRepositoryProvider.get(), singletonComponent.productRepositoryProvider.get(), singletonComponent.ioDispatcherProvider.get(), singletonComponent.analyticsManagerProvider.get());

        case 16: // app.managers.ManagerRegistry
        // Delegates to managerRegistry(); the DoubleCheck wrapping in initialize makes this the
        // only registry the component hands out.
        return (T) singletonComponent.managerRegistry();

        case 17: // com.quadatro.app.data.remote.AutoSyncManager
        return (T) new AutoSyncManager(singletonComponent.networkStateProvider.get(), singletonComponent.syncDependencyProvider.get(), singletonComponent.syncSecondDependencyProvider.get(), singletonComponent.mainDispatcherProvider.get(), singletonComponent.ioDispatcherProvider.get());

        case 18: // app.repository.CollectionRepository
        return (T) new CollectionRepositoryImpl(singletonComponent.collectionDao(), singletonComponent.translationDao());

        case 19: // app.templatelayout.TextGenerator
        // The TextGenerator binding is the tutorial image cacher; the config syncer built in
        // managerRegistry receives this instance.
        return (T) new TutorialImageCacher(singletonComponent.context(), singletonComponent.ioDispatcherProvider.get());

        case 20: // app.di.AutoSyncWorkerFactory
        // Each worker factory keeps this component so that it can build its worker's dependencies
        // from it.
        return (T) new AutoSyncWorkerFactory(singletonComponent);

        case 21: // app.di.SyncWorkerFactory
        return (T) new SyncWorkerFactory(singletonComponent);

        case 22: // app.di.DownloadAssetsWorkerFactory
        return (T) new DownloadAssetsWorkerFactory(singletonComponent);

        case 23: // app.unsplash.UnsplashRepository
        return (T) new UnsplashRepository(UnsplashApiFactory.createUnsplashApi(singletonComponent.context()));

        case 24: // app.files.MediaScanQueue
        return (T) new MediaScanQueue(singletonComponent.context());

        // Reached only by an id that has no case above; initialize uses ids 0 to 24 only.
        default: throw new AssertionError(id);
      }
    }
  }

  private static final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    private final ApplicationComponentImpl singletonComponent;

    private SavedStateHandleHolder savedStateHandleHolder;

    private RetainedComponentBuilder(ApplicationComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public RetainedComponentImpl build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new RetainedComponentImpl(singletonComponent, savedStateHandleHolder);
    }
  }

  /**
   * The activity-retained component: one per activity, kept across configuration changes.
   */
  public static final class RetainedComponentImpl extends FragmentComponentBase {
    public final ApplicationComponentImpl singletonComponent;

    public final RetainedComponentImpl retainedComponent = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private RetainedComponentImpl(ApplicationComponentImpl singletonComponent,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonComponent = singletonComponent;
      // DoubleCheck gives one ActivityRetainedLifecycle per retained component, and every activity
      // component built from it returns that same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here shares this retained component and the root.
      return new ActivityComponentBuilderImpl(singletonComponent, retainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final ApplicationComponentImpl singletonComponent;

    private final RetainedComponentImpl retainedComponent;

    private Activity activity;

    private ActivityComponentBuilderImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentImpl build() {
      // An activity must be set before build(); otherwise IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponent, retainedComponent, activity);
    }
  }

  /**
   * The activity component. It injects the activities (their Hilt bases cast it to their
   * injector) and names the view models Hilt creates.
   */
  public static final class ActivityComponentImpl implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      app.presentation.splash.SplashInjector,
      app.presentation.htmltext.SettingsActivityComponent, app.presentation.htmltext.HtmlTextActivityComponent,
      app.faq.FaqActivityInjector, app.faq.FaqItemDetailsInjector,
      app.subscription.SubscriptionInjector, app.premium.ActivityInjector, app.gallery4.GalleryInjector,
      app.home.coroutines.HomeActivityInjector,
      app.editor.continuations.EditorBinder,
      app.collection.preview.PreviewReadyCallback, app.presentation.preview.PreviewComponent,
      app.zallato.ZallaToInjector {
    public final ApplicationComponentImpl singletonComponent;

    public final RetainedComponentImpl retainedComponent;

    public final ActivityComponentImpl activityComponent = this;

    public final Activity activity;

    private ActivityComponentImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, Activity activity) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.activity = activity;
      // Built once per activity component, so the cached objects in SecondaryBindingProvider live
      // exactly as long as this component.
      this.bindingProvider = new SecondaryBindingProvider(singletonComponent, activity);
    }

    /** What the editor's view model is built from (EditorViewModelFactory reads it). */
    public final SecondaryBindingProvider bindingProvider;

    /** The editor gets the callback through which its view model factory reaches this component. */
    @Override
    public void bindEditor(com.quadatro.app.presentation.scenes.editor.EditorActivity editor) {
      // The callback keeps this component, so the editor's view-model factory can later reach
      // bindingProvider through it.
      editor.editorCallback = new ActivityBuilderProvider(this);
    }

    @Override
    public void inject(com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity activity) {
      // Builds a SubscriptionManager of its own instead of using bindingProvider's cached one.
      activity.subscriptionManager = new com.quadatro.app.presentation.subscription.SubscriptionManager(activity, singletonComponent.ioDispatcherProvider.get(), singletonComponent.productRepositoryProvider.get());
    }

    @Override
    public void inject(com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity activity) {
    }

    @Override
    public void injectGalleryActivity(com.quadatro.app.presentation.scenes.gallery.GalleryActivity activity) {
    }

    /**
     * The view models the view-model component creates, by class name.
     */
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Keyed by class-name strings; LazyClassKeyMap lets lookups by Class match these names. Both
      // this map and getHiltViewModelMap carry the same 17 names, so a new view model needs an
      // entry in both plus a case in the view-model SwitchingProvider.
      return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(12)
          .put("com.quadatro.app.presentation.scenes.gallery.local.LocalGalleryViewModel", true)
          .put("com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel", true)
          .put("com.quadatro.app.presentation.scenes.dialogs.RestoreProductsViewModel", true)
          .put("com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel", true)
          .put("com.quadatro.app.presentation.scenes.home.HomeViewModel", true)
          .put("com.quadatro.app.presentation.scenes.editor.filters.FiltersViewModel", true)
          .put("com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel", true)
          .put("com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel", true)
          .put("com.quadatro.app.presentation.scenes.editor.layers.EditLayersViewModel", true)
          .put("com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel", true)
          .put("com.quadatro.app.presentation.scenes.splash.SplashViewModel", true)
          .put("com.quadatro.app.presentation.scenes.settings.SettingsViewModel", true)
          .put("com.quadatro.app.presentation.scenes.settings.HtmlTextViewModel", true)
          .put("com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel", true)
          .put("com.quadatro.app.presentation.scenes.tutorial.TutorialViewModel", true)
          .put("com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel", true)
          .put("com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel", true).build());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new view-model builder on each call, tied to this activity's retained component,
      // and pairs it with the key map above.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilderImpl(singletonComponent, retainedComponent));
    }

    @Override
    public void inject(com.quadatro.app.presentation.scenes.splash.SplashActivity splashActivity) {
      // The splash has no injected fields: its view model comes from the view-model component.
    }

    @Override
    public void injectSettingsActivity(com.quadatro.app.presentation.scenes.settings.SettingsActivity settingsActivity) {
      settingsActivity.sharedPreferencesHelper = singletonComponent.appPreferencesProvider.get();
    }

    @Override
    public void injectHtmlTextActivity(com.quadatro.app.presentation.scenes.settings.HtmlTextActivity htmlTextActivity) {
      // No injected fields: the view model comes from the view-model component.
    }

    @Override
    public void inject(com.quadatro.app.presentation.scenes.settings.faq.FaqActivity faqActivity) {
      // No injected fields: the view model comes from the view-model component.
    }

    @Override
    public void inject(com.quadatro.app.presentation.scenes.settings.faq.FaqItemDetailsActivity faqItemDetailsActivity) {
      // No injected fields.
    }

    @Override
    public void injectHome(com.quadatro.app.presentation.scenes.home.HomeActivity homeActivity) {
      // Its view model comes from the view-model component.
      homeActivity.appUpdater = singletonComponent.appUpdater();
    }

    /**
     * The catalogue preview: its view-model factory builds from this component.
     */
    @Override
    public void onActivityReady(com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity activity) {
      // The factory keeps this component and builds the catalogue preview's view model from it
      // later.
      activity.vmFactory = new ActivityBuilderBinder(this);
    }

    /**
     * The own-collection previews (story and feed): their view-model factory, page renderer,
     * video players and preferences.
     */
    @Override
    public void inject(app.presentation.preview.PreviewCollectionActivity activity) {
      // Each preview activity gets its own TemplateRenderer, sticker loader and PlayerRegistry;
      // only the preferences are a shared singleton.
      activity.vmFactory = new app.home.coroutines.PreviewAssistedFactoryImpl(this);
      activity.templatesCoordinator = new app.template.renderer.TemplateRenderer(new app.media3.MediaItemRenderer(singletonComponent.jsonSerializerProvider.get()), singletonComponent.proprietaryStickerLoader());
      activity.playerPool = new app.ui.media.PlayerRegistry();
      activity.sharedPreferencesHelper = singletonComponent.appPreferencesProvider.get();
    }

    @Override
    public void inject(com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity activity) {
      // The cast selects the PreviewCollectionActivity overload. Without it, inject(activity)
      // would pick this same ZallaToActivity overload again and recurse until the stack overflows.
      inject((app.presentation.preview.PreviewCollectionActivity) activity);
    }

    /**
     * Export: the collection with its templates, and the premium track data of the collection the
     * activity shows (one per activity: the preview loads it, the export sheet reads it).
     */
    public app.usecase.collection.GetCollectionWithTemplatesUseCase getCollectionWithTemplatesUseCase() {
      // A new use case on every call, built by bindingProvider from the singleton repositories.
      return bindingProvider.getCollectionWithTemplatesUseCase();
    }

    /**
     * The method reference is taken during field initialization, before the constructor assigns
     * bindingProvider. It is first invoked on get(), after the constructor has run, so
     * bindingProvider is set by then.
     */
    public final Provider<com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator> templatesTrackDataCoordinatorProvider = DoubleCheck.provider(this::templatesTrackDataCoordinator);

    private com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator templatesTrackDataCoordinator() {
      return bindingProvider.templatesTrackDataCoordinator();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment and view builders receive this activity component, so the components they build
      // reach the activity and its bindingProvider.
      return new FragmentComponentBuilderImpl(singletonComponent, retainedComponent, activityComponent);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilderImpl(singletonComponent, retainedComponent, activityComponent);
    }
  }

  /**
   * The editor's bindings for one activity: its view model's use cases, the page renderer, the
   * premium tracker and the undo history. The subscription manager follows the activity.
   */
  public static final class SecondaryBindingProvider {
    public final ApplicationComponentImpl applicationComponent;

    public final Activity activity;

    /**
     * Every PageRenderer this provider makes draws into this one pool.
     */
    public final app.export2.BitmapPool bitmapPool = new app.export2.BitmapPool();

    /**
     * These three fields stay null until their accessor is first called; each accessor then keeps
     * the instance it built.
     */
    private app.template.renderer.TemplateRenderer templateRenderer;

    private com.quadatro.app.presentation.subscription.SubscriptionManager subscriptionManager;

    private com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator templatesTrackDataCoordinator;

    SecondaryBindingProvider(ApplicationComponentImpl applicationComponent, Activity activity) {
      this.applicationComponent = applicationComponent;
      this.activity = activity;
    }

    /** The renderer of the editor's pages, one per activity. */
    public app.template.renderer.TemplateRenderer templateRenderer() {
      if (templateRenderer == null) {
        templateRenderer = new app.template.renderer.TemplateRenderer(new app.media3.MediaItemRenderer(applicationComponent.jsonSerializerProvider.get()), applicationComponent.proprietaryStickerLoader());
      }
      return templateRenderer;
    }

    /** Draws pages off screen (screenshots), with a renderer of its own. */
    public app.template.renderer.PageRenderer pageRenderer() {
      // Builds a new TemplateRenderer and loader on each call, unlike templateRenderer(); only
      // bitmapPool is shared between the renderers.
      return new app.template.renderer.PageRenderer(new app.template.renderer.TemplateRenderer(
          new app.media3.MediaItemRenderer(applicationComponent.jsonSerializerProvider.get()), applicationComponent.proprietaryStickerLoader()), bitmapPool);
    }

    public com.quadatro.app.presentation.subscription.SubscriptionManager subscriptionManager() {
      // Cached for the activity: FontsView, the shapes sheet and the track coordinator in this
      // activity all receive this same instance.
      if (subscriptionManager == null) {
        subscriptionManager = new com.quadatro.app.presentation.subscription.SubscriptionManager(activity,
            applicationComponent.ioDispatcherProvider.get(), applicationComponent.productRepositoryProvider.get());
      }
      return subscriptionManager;
    }

    public app.usecase.collection.GetCollectionWithTemplatesUseCase getCollectionWithTemplatesUseCase() {
      // A new use case on each call over the singleton collection repository, freshly built
      // template and item repositories, and a new resizer.
      return new app.usecase.collection.GetCollectionWithTemplatesUseCase(applicationComponent.collectionRepositoryProvider.get(),
          applicationComponent.templateRepositoryProvider.get(), applicationComponent.itemRepositoryProvider.get(),
          applicationComponent.templateResizer(), applicationComponent.ioDispatcherProvider.get());
    }

    /** The premium track data of the collection the activity shows, one per activity (the editor or preview loads it, the export sheet reads it). */
    public com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator templatesTrackDataCoordinator() {
      if (templatesTrackDataCoordinator != null) return templatesTrackDataCoordinator;
      UnveilDatabase database = applicationComponent.databaseProvider.get();
      // The assignment both stores and returns the new coordinator, so every later call takes the
      // early return above.
      return templatesTrackDataCoordinator = new com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator(
          applicationComponent.templateRepositoryProvider.get(),
          new app.data.repository.TextureRepository(database.texturesDao()),
          new app.data.repository.ColorRepository(database.colorsDao()), subscriptionManager(),
          new com.google.gson.Gson(), applicationComponent.ioDispatcherProvider.get(), applicationComponent.defaultDispatcherProvider.get());
    }

    /** Undo and redo over snapshots of the collection, replaced in the database on each step. */
    public app.revert.RevertHelper revertHelper(app.templatelayout.Dimensions dimensions) {
      // Builds a new helper on each call for the given dimensions. The activity must be a
      // LifecycleOwner, or the cast throws ClassCastException, and the helper's coroutines run in
      // that activity's lifecycle scope.
      return new app.revert.RevertHelper(new app.usecase.collection.ReplaceCollectionUseCase(
          applicationComponent.collectionRepositoryProvider.get(), applicationComponent.templateRepositoryProvider.get(),
          applicationComponent.itemRepositoryProvider.get(), applicationComponent.templateResizer(),
          applicationComponent.ioDispatcherProvider.get()), dimensions,
          androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope((androidx.lifecycle.LifecycleOwner) activity));
    }
  }

  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final ApplicationComponentImpl singletonComponent;

    private final RetainedComponentImpl retainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentImpl build() {
      // A fragment must be set before build(); otherwise IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonComponent, retainedComponent, activityComponent, fragment);
    }
  }

  /**
   * The fragment component: it injects the fragments and dialogs.
   */
  public static final class FragmentComponentImpl implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
      app.clicks.DarkModeDialogInjector, app.clicks.RateUsDialogListener, app.clicks.RestoreProductsListener,
      app.gallery.GalleryHostInjector, app.gallery3.ResultCallback,
      app.clicks.PremiumCollectionDialogInjector, app.clicks.UpdateDialogInjector,
      app.whatsnew.WhatsNewInjector, app.sync.dialog.TemplateSyncDialogInjector,
      app.home.ui.FragmentComponent,
      filters.ui.FilterPickerInjector, app.media2.FilterOptionsConsumer,
      app.sharing.SharingInjector,
      app.stickers.StickersFragmentInjector,
      app.editor.EditPagesInjector, app.layers.LayersInjector, adapter.FragmentInjector {
    public final ApplicationComponentImpl singletonComponent;

    /** The singleton component under the name the export view-model factory reads. */
    public final ApplicationComponentImpl applicationComponent;

    public final RetainedComponentImpl retainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final FragmentComponentImpl fragmentComponent = this;

    public final Fragment fragment;

    private FragmentComponentImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent,
        Fragment fragment) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
      this.fragment = fragment;
      // The same root under a second name, so code reading either field sees one component.
      this.applicationComponent = singletonComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse their activity's factory factory, and with it the same view-model keys.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * The create-collection dialog: its subscription manager follows the activity's lifecycle.
     */
    @Override
    public void injectFragment(app.home.ui.CreateCollectionDialogFragment fragment) {
      // A new SubscriptionManager bound to the host activity, separate from the one
      // bindingProvider caches.
      fragment.subscriptionManager = new com.quadatro.app.presentation.subscription.SubscriptionManager(
          activityComponent.activity, singletonComponent.ioDispatcherProvider.get(), singletonComponent.productRepositoryProvider.get());
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilderImpl(singletonComponent, retainedComponent, activityComponent, fragmentComponent);
    }

    @Override
    public void inject(app.clicks.DarkModeDialog dialog) {
      // The dark-mode dialog's OK branch in DialogClickHandler reads these preferences and
      // launches its log on this analytics manager.
      dialog.sharedPreferencesHelper = singletonComponent.appPreferencesProvider.get();
      dialog.analyticsManager = singletonComponent.analyticsManagerProvider.get();
    }

    @Override
    public void onRestoreProductsFinished(app.clicks.RestoreProductsDialog dialog) {
    }

    @Override
    public void injectLocalGalleryFragment(app.gallery.LocalGalleryFragment fragment) {
    }

    @Override
    public void onResult(app.gallery3.UnsplashGalleryFragment fragment) {
    }

    @Override
    public void onRateUsDismissed(app.clicks.RateUsDialog dialog) {
      // Only the analytics manager is injected into the rate-us dialog.
      dialog.analyticsManager = singletonComponent.analyticsManagerProvider.get();
    }

    @Override
    public void inject(app.clicks.PremiumCollectionDialog dialog) {
      // DialogClickHandler's premium-notice branch writes its flag through these preferences.
      dialog.sharedPreferencesHelper = singletonComponent.appPreferencesProvider.get();
    }

    @Override
    public void injectUpdateDialog(app.clicks.UpdateDialog dialog) {
      // DialogClickHandler's restart branch calls completeUpdate through this helper's
      // appUpdateManager.
      dialog.helper = singletonComponent.appUpdater();
    }

    @Override
    public void inject2(app.whatsnew.WhatsNewDialogFragment dialogFragment) {
      // No injected fields.
    }

    @Override
    public void inject(app.sync.dialog.TemplateSyncDialog dialog) {
      // No injected fields: the view model comes from the view-model component.
    }

    @Override
    public void inject(filters.ui.FiltersFragment fragment) {
      // No injected fields: the filters view model comes from the view-model component.
    }

    @Override
    public void accept(app.media2.FilterOptionsDialog dialog) {
      // No injected fields: the media options sheet's view models come from the activity.
    }

    /**
     * The export sheet: its view-model factory builds from this component.
     */
    @Override
    public void inject(app.sharing.ExportFragment fragment) {
      // The export sheet's factory keeps this fragment component, which exposes the root as
      // applicationComponent.
      fragment.vmFactory = new ServiceBuilderProvider(this);
    }

    @Override
    public void inject(com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment fragment) {
      // No injected fields: the sticker view models come from the view-model component and the activity.
    }

    @Override
    public void injectReorderPagesDialog(app.editor.ReorderPagesDialog dialog) {
      // No injected fields: the pages view model comes from the view-model component.
    }

    @Override
    public void inject(app.layers.LayersBottomSheet sheet) {
      // No injected fields: the layers view model comes from the view-model component.
    }

    @Override
    public void inject(adapter.SelectTemplateBottomSheetFragment fragment) {
      // No injected fields: the select-template view model comes from the view-model component.
    }
  }

  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private final ApplicationComponentImpl singletonComponent;

    private final RetainedComponentImpl retainedComponent;

    private final ActivityComponentImpl activityComponent;

    private View view;

    private ViewComponentBuilderImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentImpl build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // A view must be set before build(); otherwise IllegalStateException is thrown.
      return new ViewComponentImpl(singletonComponent, retainedComponent, activityComponent, view);
    }
  }

  /**
   * The view component: it injects the custom views of an activity.
   */
  public static final class ViewComponentImpl implements ViewComponent, GeneratedComponent,
      app.collections.CollectionsHost, app.home.ui.ViewComponent, app.templates.MySpaceViewInjector,
      app.templates.ProfileViewInjector,
      app.editor.menu.ViewInjector, app.editor.menu.TextureViewInjector, app.editor.menu.ColorMenuViewInjector,
      app.editor.textformat.FontsViewInjector, app.shape.BottomsheetInjector,
      app.collection.preview.CollectionPreviewFeedViewInjector {
    public final ApplicationComponentImpl singletonComponent;

    public final RetainedComponentImpl retainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final ViewComponentImpl viewComponent = this;

    private ViewComponentImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent,
        View view) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      // The view is not stored. Injection here needs only the activity component and the root.
      this.activityComponent = activityComponent;
    }

    /**
     * Home's templates tab: its analytics.
     */
    @Override
    public void attach(app.collections.CollectionTypesView view) {
      // The templates tab gets the singleton analytics manager.
      view.analyticsManager = singletonComponent.analyticsManagerProvider.get();
    }

    /**
     * Home's create tab has no injected fields.
     */
    @Override
    public void injectView(app.home.ui.CreateTemplateView view) {
    }

    /**
     * My space and its profile have no injected fields.
     */
    @Override
    public void injectMySpaceView(app.templates.MySpaceView view) {
    }

    @Override
    public void injectProfileView(com.quadatro.app.presentation.scenes.home.space.ProfileView view) {
    }

    /**
     * The editor's colour and texture lists, over the database's colours and textures.
     */
    @Override
    public void inject(app.editor.menu.ColorsListView view) {
      // Each colour list gets its own ColorRepository, use case and holder over the shared
      // database.
      view.colorsHolder = new app.colors.ColorsHolder(new usecase.color.GetColorsUseCase(
          new app.data.repository.ColorRepository(singletonComponent.databaseProvider.get().colorsDao()),
          singletonComponent.ioDispatcherProvider.get()));
    }

    @Override
    public void inject(app.editor.menu.TextureListView view) {
      // Each texture list gets its own repository and use case; the product repository is the
      // singleton one.
      view.texturesHolder = new com.quadatro.app.presentation.scenes.editor.colors.TexturesHolder(new usecase.color.GetTexturesUseCase(
          new app.data.repository.TextureRepository(singletonComponent.databaseProvider.get().texturesDao()),
          singletonComponent.productRepositoryProvider.get(), singletonComponent.ioDispatcherProvider.get()));
    }

    @Override
    public void inject(com.quadatro.app.presentation.scenes.editor.menu.colors.ColorMenuView view) {
    }

    /**
     * The text tools' fonts: the app's, the purchased and the custom ones, gated by the
     * activity's subscription state.
     */
    @Override
    public void inject(app.editor.textformat.BaseFontsLayout view) {
      // Only FontsView instances receive fields; any other BaseFontsLayout passes through
      // unchanged.
      if (view instanceof app.editor.textformat.FontsView) {
        app.editor.textformat.FontsView fonts = (app.editor.textformat.FontsView) view;
        fonts.fontHolder = singletonComponent.fontHolder();
        // The subscription manager is the activity's cached one, and the scope is the activity's
        // lifecycle scope, so the activity must be a LifecycleOwner or the cast throws.
        fonts.subscriptionManager = activityComponent.bindingProvider.subscriptionManager();
        fonts.coroutineScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope((androidx.lifecycle.LifecycleOwner) activityComponent.activity);
      }
    }

    /**
     * The shapes sheet: its premium badges follow the activity's subscription state.
     */
    @Override
    public void inject(app.shape.ContainersBottomsheetView sheet) {
      // Shares the activity's cached SubscriptionManager with FontsView, so both read the same
      // subscription state.
      sheet.subscriptionManager = activityComponent.bindingProvider.subscriptionManager();
    }

    /**
     * The catalogue preview's feed takes the preferences for its profile header.
     */
    @Override
    public void inject(app.collection.preview.CollectionPreviewFeedView view) {
      // The catalogue preview feed receives the singleton preferences.
      view.sharedPreferencesHelper = singletonComponent.appPreferencesProvider.get();
    }
  }

  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private final ApplicationComponentImpl singletonComponent;

    private final RetainedComponentImpl retainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    private View view;

    private ViewWithFragmentComponentBuilderImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent,
        FragmentComponentImpl fragmentComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponentImpl build() {
      // A view must be set before build(); otherwise IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonComponent, retainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * The view-with-fragment component (views inside a Hilt fragment).
   */
  public static final class ViewWithFragmentComponentImpl extends ScopedComponentBase implements ViewWithFragmentComponent {
    public final ApplicationComponentImpl singletonComponent;

    public final FragmentComponentImpl fragmentComponent;

    private ViewWithFragmentComponentImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent,
        FragmentComponentImpl fragmentComponent, View view) {
      this.singletonComponent = singletonComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final ApplicationComponentImpl singletonComponent;

    private final RetainedComponentImpl retainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilderImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentImpl build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Both the SavedStateHandle and the ViewModelLifecycle must be set, or build() throws
      // IllegalStateException.
      return new ViewModelComponentImpl(singletonComponent, retainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * The view-model component: one per view model, it creates the view model with what it needs
   * from the singleton component.
   */
  public static final class ViewModelComponentImpl extends ServiceComponentBase {
    public final ApplicationComponentImpl singletonComponent;

    public final RetainedComponentImpl retainedComponent;

    public final ViewModelComponentImpl viewModelComponent = this;

    public final SavedStateHandle savedStateHandle;

    public Provider<SplashViewModel> splashViewModelProvider;

    public Provider<SettingsViewModel> settingsViewModelProvider;

    public Provider<HtmlTextViewModel> htmlTextViewModelProvider;

    public Provider<FaqViewModel> faqViewModelProvider;

    public Provider<TutorialViewModel> tutorialViewModelProvider;

    public Provider<TemplateSyncViewModel> templateSyncViewModelProvider;

    public Provider<UnsplashGalleryViewModel> unsplashGalleryViewModelProvider;

    public Provider<com.quadatro.app.presentation.scenes.home.HomeViewModel> homeViewModelProvider;

    private ViewModelComponentImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.savedStateHandle = savedStateHandle;
      // viewModelComponent already equals this here, because its initializer runs before the
      // constructor body. Inside this class, SwitchingProvider refers to the nested three-argument
      // class, not the root's.
      this.splashViewModelProvider = new SwitchingProvider<>(singletonComponent, viewModelComponent, 0);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonComponent, viewModelComponent, 1);
      this.htmlTextViewModelProvider = new SwitchingProvider<>(singletonComponent, viewModelComponent, 2);
      this.faqViewModelProvider = new SwitchingProvider<>(singletonComponent, viewModelComponent, 3);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonComponent, viewModelComponent, 4);
      this.templateSyncViewModelProvider = new SwitchingProvider<>(singletonComponent, viewModelComponent, 5);
      this.unsplashGalleryViewModelProvider = new SwitchingProvider<>(singletonComponent, viewModelComponent, 6);
      // Ids 0 to 6 and 11 are kept in fields. Ids 7 to 10 and 30 to 34 get a new provider on every
      // getHiltViewModelMap call.
      this.homeViewModelProvider = new SwitchingProvider<>(singletonComponent, viewModelComponent, 11);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // The same 17 class names as getViewModelKeys. Each value is the provider whose get() builds
      // that view model.
      return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(12)
          .put("com.quadatro.app.presentation.scenes.gallery.local.LocalGalleryViewModel", (Provider) new SwitchingProvider<>(singletonComponent, viewModelComponent, 10))
          .put("com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel", (Provider) new SwitchingProvider<>(singletonComponent, viewModelComponent, 7))
          .put("com.quadatro.app.presentation.scenes.dialogs.RestoreProductsViewModel", (Provider) new SwitchingProvider<>(singletonComponent, viewModelComponent, 8))
          .put("com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel", (Provider) new SwitchingProvider<>(singletonComponent, viewModelComponent, 9))
          .put("com.quadatro.app.presentation.scenes.home.HomeViewModel", (Provider) homeViewModelProvider)
          .put("com.quadatro.app.presentation.scenes.editor.filters.FiltersViewModel", (Provider) new SwitchingProvider<>(singletonComponent, viewModelComponent, 30))
          .put("com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel", (Provider) new SwitchingProvider<>(singletonComponent, viewModelComponent, 31))
          .put("com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel", (Provider) new SwitchingProvider<>(singletonComponent, viewModelComponent, 32))
          .put("com.quadatro.app.presentation.scenes.editor.layers.EditLayersViewModel", (Provider) new SwitchingProvider<>(singletonComponent, viewModelComponent, 33))
          .put("com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel", (Provider) new SwitchingProvider<>(singletonComponent, viewModelComponent, 34))
          .put("com.quadatro.app.presentation.scenes.splash.SplashViewModel", (Provider) splashViewModelProvider)
          .put("com.quadatro.app.presentation.scenes.settings.SettingsViewModel", (Provider) settingsViewModelProvider)
          .put("com.quadatro.app.presentation.scenes.settings.HtmlTextViewModel", (Provider) htmlTextViewModelProvider)
          .put("com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel", (Provider) faqViewModelProvider)
          .put("com.quadatro.app.presentation.scenes.tutorial.TutorialViewModel", (Provider) tutorialViewModelProvider)
          .put("com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel", (Provider) templateSyncViewModelProvider)
          .put("com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel", (Provider) unsplashGalleryViewModelProvider).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: no view model here is created through an assisted factory.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * The view models by id, each created anew on get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl singletonComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl singletonComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each get() builds a new view model with new use cases and repositories; only the root's
        // DoubleCheck singletons are shared between view models.
        switch (id) {
          case 0: // com.quadatro.app.presentation.scenes.splash.SplashViewModel
          // The splash view model combines the singleton auto-sync manager with a new topic
          // subscriber and a new collection-count use case.
          return (T) new SplashViewModel(singletonComponent.autoSyncDependencyProvider.get(), singletonComponent.topicSubscriberProvider.get(), singletonComponent.countCollectionsUseCase());

          case 1: // com.quadatro.app.presentation.scenes.settings.SettingsViewModel
          return (T) new SettingsViewModel(singletonComponent.isFeatureEnabledUseCase(), singletonComponent.topicSubscriberProvider.get());

          case 2: // com.quadatro.app.presentation.scenes.settings.HtmlTextViewModel
          return (T) new HtmlTextViewModel(singletonComponent.getConfigUseCase());

          case 3: // com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel
          return (T) new FaqViewModel(new GetFaqItemsUseCase(new FaqRepository(singletonComponent.context().getResources()), singletonComponent.ioDispatcherProvider.get()), singletonComponent.analyticsManagerProvider.get());

          case 4: // com.quadatro.app.presentation.scenes.tutorial.TutorialViewModel
          return (T) new TutorialViewModel(new GetTutorialPagesUseCase(singletonComponent.getConfigUseCase(), new TutorialRepository(singletonComponent.jsonSerializerProvider.get(), singletonComponent.ioDispatcherProvider.get()), singletonComponent.ioDispatcherProvider.get()), singletonComponent.appPreferencesProvider.get());

          case 5: // com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel
          // Both use cases receive the same singleton registry (id 16) that the template
          // repository also holds.
          return (T) new TemplateSyncViewModel(new SyncTemplateUseCase(singletonComponent.syncDependencyProvider.get(), singletonComponent.assetDao(), singletonComponent.defaultDispatcherProvider.get()), new CancelDownloadTemplateUseCase(singletonComponent.syncDependencyProvider.get(), singletonComponent.ioDispatcherProvider.get()));

          case 6: // com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel
          return (T) new UnsplashGalleryViewModel(singletonComponent.unsplashRepositoryProvider.get(), singletonComponent.downloadUnsplashPhotoUseCase());

          case 7: // com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel
          // The subscription screen reads products through a new data source and buys through the
          // singleton billing service.
          return (T) new com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel(new app.billing.usecase.ProductDataSource(singletonComponent.productRepositoryProvider.get(), singletonComponent.ioDispatcherProvider.get()), singletonComponent.billingManagerProvider.get());

          case 8: // com.quadatro.app.presentation.scenes.dialogs.RestoreProductsViewModel
          return (T) new com.quadatro.app.presentation.scenes.dialogs.RestoreProductsViewModel(new app.billing.usecase.RestoreProductsUseCase(singletonComponent.billingManagerProvider.get(), singletonComponent.ioDispatcherProvider.get()));

          case 10: // com.quadatro.app.presentation.scenes.gallery.local.LocalGalleryViewModel
          // Shares the singleton media scan queue and thumbnail cache with the Unsplash photo
          // download use case.
          return (T) new com.quadatro.app.presentation.scenes.gallery.local.LocalGalleryViewModel(new app.domain.photo.GetAllMediasUseCase(new com.quadatro.app.data.local.media.MediaRepositoryImpl(singletonComponent.context()), singletonComponent.ioDispatcherProvider.get()), singletonComponent.mediaScanQueueProvider.get(), singletonComponent.thumbnailCacheProvider.get());

          case 9: // com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel
          // The premium screen's use case combines collections, products, active subscriptions,
          // the storage resolver and config, and the view model also receives the singleton
          // billing service.
          return (T) new com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel(new app.usecase.collection.GetCollectionWithPreviewsByCodeName(singletonComponent.collectionRepositoryProvider.get(), singletonComponent.productRepositoryProvider.get(), new app.billing.usecase.GetActiveSubscriptionsDetails(singletonComponent.ioDispatcherProvider.get(), singletonComponent.productRepositoryProvider.get()), singletonComponent.downloadAssetsDependencyProvider.get(), new app.data.repository.ConfigRepositoryImpl(singletonComponent.configDao(), singletonComponent.jsonSerializerProvider.get()), singletonComponent.ioDispatcherProvider.get()), singletonComponent.billingManagerProvider.get());

          case 11: // com.quadatro.app.presentation.scenes.home.HomeViewModel
          return (T) homeViewModel();

          case 30: // com.quadatro.app.presentation.scenes.editor.filters.FiltersViewModel
          // The filters use case pairs a new FilterRepository with feature flags, a fresh version
          // info and the product repository.
          return (T) new com.quadatro.app.presentation.scenes.editor.filters.FiltersViewModel(new app.usecase.filters.GetFiltersUseCase(new app.data.repository.FilterRepository(), new app.data.repository.FeatureRepositoryImpl(singletonComponent.databaseProvider.get().featureDao()), app.network.VersionFactory.createVersionInfo(), singletonComponent.productRepositoryProvider.get(), singletonComponent.ioDispatcherProvider.get()), singletonComponent.analyticsManagerProvider.get(), singletonComponent.jsonSerializerProvider.get());

          case 31: // com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel
          return (T) stickersViewModel();

          case 32: // com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel
          return (T) new com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel(
              new app.template.usecase.GetTemplatesForCollectionUseCase(singletonComponent.templateRepositoryProvider.get(), singletonComponent.ioDispatcherProvider.get()),
              new app.template.usecase.UpdateTemplatesUseCase(singletonComponent.templateRepositoryProvider.get(), singletonComponent.ioDispatcherProvider.get()),
              new app.template.usecase.DeleteTemplateUseCase(singletonComponent.templateRepositoryProvider.get(), singletonComponent.ioDispatcherProvider.get()));

          case 33: // com.quadatro.app.presentation.scenes.editor.layers.EditLayersViewModel
          return (T) new com.quadatro.app.presentation.scenes.editor.layers.EditLayersViewModel(
              new app.items.ItemLookupUseCase(singletonComponent.itemRepositoryProvider.get(), singletonComponent.ioDispatcherProvider.get()),
              new app.items.UpdateItemsUseCase(singletonComponent.itemRepositoryProvider.get(), singletonComponent.templateResizer(), singletonComponent.ioDispatcherProvider.get()));

          case 34: // com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel
          return (T) selectTemplateViewModel();

          default: throw new AssertionError(id);
        }
      }

      /**
       * The sticker sheet's view model over the sticker, feature, collection and product repositories.
       */
      private com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel stickersViewModel() {
        UnveilDatabase database = singletonComponent.databaseProvider.get();
        kotlinx.coroutines.CoroutineDispatcher io = singletonComponent.ioDispatcherProvider.get();
        ProductRepository products = singletonComponent.productRepositoryProvider.get();
        app.data.repository.StickerRepository stickers = new app.data.repository.StickerRepository(database.sickerDataDao(), database.customStickerDao());
        // This one CheckActiveSubscriptionUseCase goes both to GetStickersUseCase and to the view
        // model itself.
        app.billing.usecase.CheckActiveSubscriptionUseCase subscription = new app.billing.usecase.CheckActiveSubscriptionUseCase(io, products);
        java.io.File filesDir = singletonComponent.context().getFilesDir();
        // One StickerRepository serves the stickers use case, the custom-sticker adder and the
        // list loader, all over the same DAOs.
        return new com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel(
            new app.sticker2.GetStickersUseCase(stickers, new app.data.repository.FeatureRepositoryImpl(database.featureDao()), singletonComponent.collectionRepositoryProvider.get(), products, subscription, app.network.VersionFactory.createVersionInfo(), singletonComponent.downloadAssetsDependencyProvider.get(), io),
            subscription,
            new app.sticker2.ProprietaryStickerLoader(singletonComponent.downloadAssetsDependencyProvider.get(), filesDir, io),
            new app.sticker2.AddCustomStickerUseCase(io, filesDir, singletonComponent.context(), stickers),
            new app.sticker2.StickerListLoader(io, stickers));
      }

      /**
       * Home's view model with its use cases over the database's repositories.
       */
      private com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel selectTemplateViewModel() {
        kotlinx.coroutines.CoroutineDispatcher io = singletonComponent.ioDispatcherProvider.get();
        app.repository.TemplateRepository templates = singletonComponent.templateRepositoryProvider.get();
        ProductRepository products = singletonComponent.productRepositoryProvider.get();
        app.repository.FeatureRepository features = new app.data.repository.FeatureRepositoryImpl(singletonComponent.databaseProvider.get().featureDao());
        app.repository.TablesTimestampRepository config = new app.data.repository.ConfigRepositoryImpl(singletonComponent.configDao(), singletonComponent.jsonSerializerProvider.get());
        // The GetTemplatesForTagUseCase built here is the one LoadTemplatePreviewsJob runs through
        // the view model's templatesForTagUseCase.
        return new com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel(
            new app.template.usecase.GetAllTagsUseCase(templates, features, app.network.VersionFactory.createVersionInfo(), io),
            new app.template.usecase.GetTemplatesForTagUseCase(templates, singletonComponent.collectionRepositoryProvider.get(),
                new app.billing.usecase.GetActiveSubscriptionsDetails(io, products), products, config, io),
            new app.template.usecase.GetTemplateUseCase(templates, io),
            singletonComponent.networkStateProvider.get());
      }

      private com.quadatro.app.presentation.scenes.home.HomeViewModel homeViewModel() {
        UnveilDatabase database = singletonComponent.databaseProvider.get();
        kotlinx.coroutines.CoroutineDispatcher io = singletonComponent.ioDispatcherProvider.get();
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = singletonComponent.defaultDispatcherProvider.get();
        CollectionRepository collections = singletonComponent.collectionRepositoryProvider.get();
        ProductRepository products = singletonComponent.productRepositoryProvider.get();
        app.repository.FeatureRepository features = new app.data.repository.FeatureRepositoryImpl(database.featureDao());
        app.repository.TablesTimestampRepository config = new app.data.repository.ConfigRepositoryImpl(singletonComponent.configDao(), singletonComponent.jsonSerializerProvider.get());
        // Builds a template repository through the same factory and DAOs as
        // templateRepositoryProvider, as a separate instance.
        app.repository.TemplateRepository templates = (app.repository.TemplateRepository) di.TemplateRepositoryFactory.provideTemplateRepository(database.templateDao(), database.templatePreviewDao(), database.templatesTrackDao(), database.itemDao(), singletonComponent.syncDependencyProvider.get());
        // This one filter object is shared by the tabs, feature, tags and collections use cases of
        // this view model.
        app.templatelayout.TemplateItemFilter filter = app.network.VersionFactory.createVersionInfo();
        return new com.quadatro.app.presentation.scenes.home.HomeViewModel(
            new app.usecase.config.GetAppWhatsNew(config, singletonComponent.jsonSerializerProvider.get(), io),
            new app.comparators.GetActiveTabsUseCase(features, filter, defaultDispatcher),
            new app.comparators.IsFeatureEnabledUseCase(features, products, new app.billing.usecase.CheckActiveSubscriptionUseCase(io, products), filter, io),
            new app.template.usecase.GetAllTagsUseCase(templates, features, filter, io),
            singletonComponent.appPreferencesProvider.get(),
            singletonComponent.analyticsManagerProvider.get(),
            singletonComponent.billingManagerProvider.get(),
            new app.usecase.collection.FlowCollectionsUseCase(collections, features, products, filter, config, io),
            new app.template.usecase.GetTemplateUseCase(templates, io),
            new app.template.usecase.GetCollectionTypeUseCase(collections, io),
            new app.usecase.collection.CreateCollectionUseCase(collections, templates, singletonComponent.analyticsManagerProvider.get(), io),
            singletonComponent.countCollectionsUseCase(),
            new app.usecase.collection.GetUserCollectionsUseCase(collections, io),
            new app.usecase.collection.DeleteCollectionUseCase(collections, io),
            singletonComponent.networkStateProvider.get());
      }
    }
  }

  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private final ApplicationComponentImpl singletonComponent;

    private Service service;

    private ServiceComponentBuilderImpl(ApplicationComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentImpl build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // A service must be set before build(); otherwise IllegalStateException is thrown.
      return new ServiceComponentImpl(singletonComponent, service);
    }
  }

  /**
   * The service component: it injects the app's services.
   */
  public static final class ServiceComponentImpl implements ServiceComponent,
      messaging.RegistrationServiceInjector, messaging.MessagingServiceInjector, GeneratedComponent {
    public final ApplicationComponentImpl singletonComponent;

    public final ServiceComponentImpl serviceComponent = this;

    private ServiceComponentImpl(ApplicationComponentImpl singletonComponent, Service service) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public void inject(RegistrationIntentService service) {
      injectRegistrationIntentService(service);
    }

    @Override
    public void inject(com.quadatro.app.presentation.notifications.FirebaseMessagingServiceImpl service) {
      // Both services receive the same singleton preferences.
      service.sharedPreferencesHelper = singletonComponent.appPreferencesProvider.get();
    }

    private RegistrationIntentService injectRegistrationIntentService(RegistrationIntentService instance) {
      instance.sharedPreferencesHelper = singletonComponent.appPreferencesProvider.get();
      return instance;
    }
  }
}
