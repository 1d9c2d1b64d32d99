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

/**
 * The singleton component of the app, written by hand in the shape Dagger generates for Hilt
 * (fastInit: one SwitchingProvider per component, singletons behind DoubleCheck). Its nested
 * classes are the activity-retained, activity, fragment, view, view-with-fragment, view-model and
 * service components.
 */
public final class ApplicationComponentImpl extends ViewModelComponentBase {
  public final ApplicationContextModule applicationContextModule;

  public final ApplicationComponentImpl singletonComponent = this;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<kotlinx.coroutines.CoroutineDispatcher> mainDispatcherProvider;

  public Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider;

  public Provider<kotlinx.coroutines.CoroutineDispatcher> defaultDispatcherProvider;

  public Provider<TraceRegistry> performanceTracerProvider;

  public Provider<AnalyticsManager> analyticsManagerProvider;

  public Provider<TopicSubscriber> topicSubscriberProvider;

  private ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    initialize(applicationContextModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApplicationContextModule applicationContextModule) {
    this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonComponent, 0));
    this.mainDispatcherProvider = new SwitchingProvider<>(singletonComponent, 1);
    this.ioDispatcherProvider = new SwitchingProvider<>(singletonComponent, 2);
    this.defaultDispatcherProvider = new SwitchingProvider<>(singletonComponent, 3);
    this.performanceTracerProvider = DoubleCheck.provider(new SwitchingProvider<TraceRegistry>(singletonComponent, 4));
    this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(singletonComponent, 5));
    this.topicSubscriberProvider = new SwitchingProvider<>(singletonComponent, 6);
  }

  public Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  /**
   * The worker factories by worker class name, as hilt-work's module binds them.
   */
  public Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
    return Collections.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>emptyMap();
  }

  public HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  @Override
  public void inject(UnveilApplication application) {
    injectUnveilApplication(application);
  }

  private UnveilApplication injectUnveilApplication(UnveilApplication instance) {
    instance.sharedPreferencesHelper = appPreferencesProvider.get();
    instance.workerFactory = hiltWorkerFactory();
    return instance;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new RetainedComponentBuilder(singletonComponent);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(singletonComponent);
  }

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
      switch (id) {
        case 0: // ui.AppPreferences
        return (T) new AppPreferences(singletonComponent.context());

        case 1: // the main dispatcher
        return (T) ModuleBindingProvider.provideModuleBinding();

        case 2: // the io dispatcher
        return (T) SecondaryBindingProvider.provideSecondaryBinding();

        case 3: // the default dispatcher
        return (T) MainBindingProvider.provideMainBinding();

        case 4: // app.json2.TraceRegistry
        return (T) new TraceRegistry();

        case 5: // com.quadatro.app.presentation.utils.analytics.AnalyticsManager
        return (T) new AnalyticsManager(singletonComponent.ioDispatcherProvider.get(), singletonComponent.mainDispatcherProvider.get());

        case 6: // app.json2.TopicSubscriber
        return (T) new TopicSubscriber(singletonComponent.appPreferencesProvider.get());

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
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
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
      app.presentation.splash.SplashInjector {
    public final ApplicationComponentImpl singletonComponent;

    public final RetainedComponentImpl retainedComponent;

    public final ActivityComponentImpl activityComponent = this;

    public final Activity activity;

    private ActivityComponentImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, Activity activity) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.activity = activity;
    }

    /**
     * The view models the view-model component creates, by class name.
     */
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(0).build());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilderImpl(singletonComponent, retainedComponent));
    }

    @Override
    public void inject(com.quadatro.app.presentation.scenes.splash.SplashActivity splashActivity) {
      // The splash has no injected fields: its view model comes from the view-model component.
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(singletonComponent, retainedComponent, activityComponent);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilderImpl(singletonComponent, retainedComponent, activityComponent);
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
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonComponent, retainedComponent, activityComponent, fragment);
    }
  }

  /**
   * The fragment component: it injects the fragments and dialogs.
   */
  public static final class FragmentComponentImpl implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final ApplicationComponentImpl singletonComponent;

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
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilderImpl(singletonComponent, retainedComponent, activityComponent, fragmentComponent);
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
      return new ViewComponentImpl(singletonComponent, retainedComponent, activityComponent, view);
    }
  }

  /**
   * The view component: it injects the custom views of an activity.
   */
  public static final class ViewComponentImpl implements ViewComponent, GeneratedComponent {
    public final ApplicationComponentImpl singletonComponent;

    public final RetainedComponentImpl retainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final ViewComponentImpl viewComponent = this;

    private ViewComponentImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent,
        View view) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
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

    private ViewModelComponentImpl(ApplicationComponentImpl singletonComponent,
        RetainedComponentImpl retainedComponent, SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(0).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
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
        switch (id) {
          default: throw new AssertionError(id);
        }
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
      service.sharedPreferencesHelper = singletonComponent.appPreferencesProvider.get();
    }

    private RegistrationIntentService injectRegistrationIntentService(RegistrationIntentService instance) {
      instance.sharedPreferencesHelper = singletonComponent.appPreferencesProvider.get();
      return instance;
    }
  }
}
