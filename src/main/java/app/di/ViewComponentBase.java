package app.di;

import app.clicks.DarkModeDialogInjector;
import app.clicks.PremiumCollectionDialogInjector;
import app.clicks.RateUsDialogListener;
import app.clicks.RestoreProductsListener;
import app.clicks.UpdateDialogInjector;
import app.editor.EditPagesInjector;
import app.gallery.GalleryHostInjector;
import app.gallery3.ResultCallback;
import app.home.ui.FragmentComponent;
import app.layers.LayersInjector;
import app.media2.FilterOptionsConsumer;
import app.sharing.SharingInjector;
import app.stickers.StickersFragmentInjector;
import app.sync.dialog.TemplateSyncDialogInjector;
import app.whatsnew.WhatsNewInjector;

import adapter.FragmentInjector;
import filters.ui.FilterPickerInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The union of the injector interfaces implemented by a generated Hilt component.
 */

public abstract class ViewComponentBase implements UpdateDialogInjector, DarkModeDialogInjector, PremiumCollectionDialogInjector, RateUsDialogListener, RestoreProductsListener, SharingInjector, FilterPickerInjector, LayersInjector, FilterOptionsConsumer, EditPagesInjector, StickersFragmentInjector, FragmentInjector, GalleryHostInjector, ResultCallback, FragmentComponent, WhatsNewInjector, TemplateSyncDialogInjector, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
