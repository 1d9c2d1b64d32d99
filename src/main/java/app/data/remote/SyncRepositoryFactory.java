/*
 * Supplies collection syncers through dependency injection: get resolves six providers, for three
 * DAOs, a string resolver, a billing repository and a coroutine dispatcher, and newInstance
 * null-checks them and builds a new FirestoreCollections. Nothing is cached, so every get call
 * makes a new syncer and calls each provider again.
 */
package app.data.remote;

import com.quadatro.app.data.local.collection.CollectionDao;
import com.quadatro.app.data.local.template_preview.TemplatePreviewDao;
import com.quadatro.app.data.local.translation.TranslationDao;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import app.managers.CollectionsSyncer;
import app.managers.StringResolver;
import app.billing2.BillingRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncRepositoryFactory implements Provider {
    /**
     * Providers are kept unresolved until get, so constructing this factory calls none of them.
     */
    public final Provider<CollectionDao> collectionDaoProvider;
    public final Provider<TranslationDao> translationDaoProvider;
    public final Provider<TemplatePreviewDao> templatePreviewDaoProvider;
    public final Provider<StringResolver> storageManagerProvider;
    public final Provider<BillingRepository> billingManagerProvider;
    public final Provider<CoroutineDispatcher> dispatcherProvider;

    public SyncRepositoryFactory(
            Provider<CollectionDao> collectionDaoProvider,
            Provider<TranslationDao> translationDaoProvider,
            Provider<TemplatePreviewDao> templatePreviewDaoProvider,
            Provider<StringResolver> storageManagerProvider,
            Provider<BillingRepository> billingManagerProvider,
            Provider<CoroutineDispatcher> dispatcherProvider
    ) {
        this.collectionDaoProvider = collectionDaoProvider;
        this.translationDaoProvider = translationDaoProvider;
        this.templatePreviewDaoProvider = templatePreviewDaoProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.billingManagerProvider = billingManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // Providers are asked in parameter order; if one throws, those after it are not called and
        // no syncer is built.
        return newInstance(
                collectionDaoProvider.get(),
                translationDaoProvider.get(),
                templatePreviewDaoProvider.get(),
                storageManagerProvider.get(),
                billingManagerProvider.get(),
                dispatcherProvider.get());
    }

    /**
     * The result is typed as CollectionsSyncer, so callers see only that type.
     */
    public static CollectionsSyncer newInstance(
            CollectionDao collectionsDao,
            TranslationDao translationsDao,
            TemplatePreviewDao templatePreviewsDao,
            StringResolver storageManager,
            BillingRepository billingManager,
            CoroutineDispatcher dispatcher
    ) {
        // Checks run in parameter order and each throws with its parameter's name, so only the
        // first null argument is reported.
        Intrinsics.checkNotNullParameter(collectionsDao, "collectionsDao");
        Intrinsics.checkNotNullParameter(translationsDao, "translationsDao");
        Intrinsics.checkNotNullParameter(templatePreviewsDao, "templatePreviewsDao");
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(billingManager, "billingManager");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        // Arguments reach the constructor in this method's own order; storageManager holds a
        // StringResolver and billingManager a BillingRepository, whatever their names suggest.
        return new FirestoreCollections(
                collectionsDao,
                translationsDao,
                templatePreviewsDao,
                storageManager,
                billingManager,
                dispatcher);
    }
}
