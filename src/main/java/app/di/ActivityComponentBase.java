package app.di;

import app.collection.preview.PreviewReadyCallback;
import app.editor.continuations.EditorBinder;
import app.export.ExportInjector;
import app.faq.FaqActivityInjector;
import app.faq.FaqItemDetailsInjector;
import app.zallato.ZallaToInjector;
import app.gallery4.GalleryInjector;
import app.home.coroutines.HomeActivityInjector;
import app.premium.ActivityInjector;
import app.presentation.htmltext.HtmlTextActivityComponent;
import app.presentation.htmltext.SettingsActivityComponent;
import app.presentation.preview.PreviewComponent;
import app.presentation.splash.SplashInjector;
import app.share.ShareInjector;
import app.subscription.SubscriptionInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base class of a generated Hilt component.
 */
public abstract class ActivityComponentBase implements EditorBinder, PreviewComponent, ZallaToInjector, ExportInjector, GalleryInjector, HomeActivityInjector, ActivityInjector, PreviewReadyCallback, HtmlTextActivityComponent, SettingsActivityComponent, FaqActivityInjector, FaqItemDetailsInjector, SplashInjector, SubscriptionInjector, ShareInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
