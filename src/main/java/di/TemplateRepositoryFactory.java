/*
 * Supplies the template repository for dependency injection. get fetches four data access objects
 * and a ManagerRegistry from their providers and passes them to the static
 * provideTemplateRepository, which null-checks each one and constructs a TemplateRepositoryImpl
 * from them. Each get call resolves the providers again and builds a new repository object. The
 * static method can also be called directly with ready instances, bypassing the providers.
 */
package di;

import com.quadatro.app.data.local.item.ItemDao;
import com.quadatro.app.data.local.template.TemplateDao;
import com.quadatro.app.data.local.template.track.TemplatesTrackDao;
import com.quadatro.app.data.local.template_preview.TemplatePreviewDao;
import app.data.repository.TemplateRepositoryImpl;
import app.managers.ManagerRegistry;
import app.repository.TemplateRepository;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateRepositoryFactory implements Provider {
  public final Provider<TemplateDao> templateDaoProvider;

  public final Provider<TemplatePreviewDao> templatePreviewDaoProvider;

  public final Provider<TemplatesTrackDao> templatesTrackDaoProvider;

  public final Provider<ItemDao> itemDaoProvider;

  /**
   * Named for sync but supplies a ManagerRegistry, which reaches the constructor as syncManager.
   */
  public final Provider<ManagerRegistry> syncManagerProvider;

  public TemplateRepositoryFactory(Provider<TemplateDao> templateDaoProvider,
      Provider<TemplatePreviewDao> templatePreviewDaoProvider,
      Provider<TemplatesTrackDao> templatesTrackDaoProvider, Provider<ItemDao> itemDaoProvider,
      Provider<ManagerRegistry> syncManagerProvider) {
    this.templateDaoProvider = templateDaoProvider;
    this.templatePreviewDaoProvider = templatePreviewDaoProvider;
    this.templatesTrackDaoProvider = templatesTrackDaoProvider;
    this.itemDaoProvider = itemDaoProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public Object get() {
    // Every argument has a distinct type, so a reordering here fails to compile rather than
    // miswiring.
    return provideTemplateRepository(templateDaoProvider.get(), templatePreviewDaoProvider.get(), templatesTrackDaoProvider.get(), itemDaoProvider.get(), syncManagerProvider.get());
  }

  public static TemplateRepository provideTemplateRepository(TemplateDao templateDao,
      TemplatePreviewDao templatePreviewDao, TemplatesTrackDao templatesTrackDao,
      ItemDao itemDao, ManagerRegistry syncManager) {
    // These checks fail fast, naming the parameter, before the repository is constructed.
    Intrinsics.checkNotNullParameter(templateDao, "templateDao");
    Intrinsics.checkNotNullParameter(templatePreviewDao, "templatePreviewDao");
    Intrinsics.checkNotNullParameter(templatesTrackDao, "templatesTrackDao");
    Intrinsics.checkNotNullParameter(itemDao, "itemDao");
    Intrinsics.checkNotNullParameter(syncManager, "syncManager");
    // The five arguments go to the constructor in the order they were received.
    return new TemplateRepositoryImpl(templateDao, templatePreviewDao, templatesTrackDao, itemDao, syncManager);
  }
}
