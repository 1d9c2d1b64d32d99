package app.di;

import app.collection.preview.CollectionPreviewInjector;
import app.collections.CollectionsHost;
import app.editor.menu.ColorMenuViewInjector;
import app.editor.menu.TextureViewInjector;
import app.editor.menu.ViewInjector;
import app.editor.textformat.FontsViewInjector;
import app.home.ui.ViewComponent;
import app.media3.VideoViewCallback;
import app.shape.BottomsheetInjector;
import app.templates.MySpaceViewInjector;
import app.templates.ProfileViewInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Union of the injector interfaces implemented by a generated Hilt component.
 */
public abstract class AppComponentBase implements
        ColorMenuViewInjector, ViewInjector, TextureViewInjector, BottomsheetInjector,
        FontsViewInjector, CollectionsHost, ViewComponent, MySpaceViewInjector, ProfileViewInjector,
        CollectionPreviewInjector, VideoViewCallback, GeneratedComponent {
}
