/*
 * Hand-built view model factory for the export sheet. It keeps the session id, source and slot it
 * was constructed with, and on create pulls the remaining dependencies from the Hilt fragment
 * component reached through the entry point. Two dependencies are assembled here rather than
 * provided. One is the export-options use case, built from the feature repository, a share
 * handler, a template filter and a dispatcher. The other is a second SocialShareHandler passed to
 * the view model directly.
 */
package app.sharing;

import android.content.Context;

import app.comparators.GetExportOptionsForCollectionTypeUseCase;
import app.di.ApplicationComponentImpl;
import app.di.ServiceBuilderProvider;
import app.di.providers.SecondaryBindingProvider;
import app.export2.Exporter;
import app.repository.FeatureRepository;
import app.templatelayout.TemplateItemFilter;
import app.usecase.collection.GetCollectionWithTemplatesUseCase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import ui.AppPreferences;
import ui.SocialShareHandler;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ExportViewModelFactory implements ViewModelProvider.Factory {
  public final ExportViewModel.Factory component;

  public final String sessionId;

  public final String source;

  public final Integer slot;

  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // Returns an ExportViewModel whatever class is requested; because the cast is unchecked, a
    // request for any other class fails with ClassCastException at the caller.
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    String sessionId = this.sessionId;
    String source = this.source;
    Integer slot = this.slot;
    // The entry point must be a ServiceBuilderProvider; every dependency below is read from its
    // fragment component's application or activity graph.
    ApplicationComponentImpl.FragmentComponentImpl fragmentComponent =
        ((ServiceBuilderProvider) component).builder.fragmentComponent;
    GetCollectionWithTemplatesUseCase getCollectionWithTemplatesUseCase =
        fragmentComponent.activityComponent.getCollectionWithTemplatesUseCase();
    FeatureRepository featureRepository =
        fragmentComponent.applicationComponent.featureRepositoryProvider.get();
    Context context =
        ApplicationContextModule_ProvideContextFactory.provideContext(fragmentComponent.applicationComponent.applicationContextModule);
    // Each create builds new share handlers and a new use case, so two view models never share
    // them; provider-backed dependencies follow whatever scoping their providers have.
    SocialShareHandler optionsShareHandler = new SocialShareHandler(context);
    TemplateItemFilter templateItemFilter = app.network.VersionFactory.createVersionInfo();
    CoroutineDispatcher dispatcher = SecondaryBindingProvider.provideSecondaryBinding();
    GetExportOptionsForCollectionTypeUseCase getExportOptionsUseCase =
        new GetExportOptionsForCollectionTypeUseCase(featureRepository, optionsShareHandler,
            templateItemFilter, dispatcher);
    Exporter exporter = fragmentComponent.applicationComponent.exporterProvider.get();
    AppPreferences appPreferences = fragmentComponent.applicationComponent.appPreferencesProvider.get();
    Context shareContext =
        ApplicationContextModule_ProvideContextFactory.provideContext(fragmentComponent.applicationComponent.applicationContextModule);
    SocialShareHandler socialShareHandler = new SocialShareHandler(shareContext);
    AnalyticsManager analyticsManager =
        fragmentComponent.applicationComponent.analyticsManagerProvider.get();
    TemplatesTrackDataCoordinator coordinator =
        fragmentComponent.activityComponent.templatesTrackDataCoordinatorProvider.get();
    // slot is passed on unchanged, null included.
    return (T)(new ExportViewModel(sessionId, source, slot, getCollectionWithTemplatesUseCase,
        getExportOptionsUseCase, exporter, appPreferences, socialShareHandler, analyticsManager,
        coordinator));
  }

  public ExportViewModelFactory(ExportViewModel.Factory entryPoint, String sessionId,
      String source, Integer slot) {
    this.component = entryPoint;
    this.sessionId = sessionId;
    this.source = source;
    this.slot = slot;
  }
}
