/*
 * Injection entry point that BaseColorRecyclerView uses for a TextureListView.
 */
package app.editor.menu;

public interface TextureViewInjector {
    void inject(TextureListView textureListView);
}
