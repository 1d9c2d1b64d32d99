/*
 * Injection entry point that BaseColorRecyclerView uses for a ColorsListView.
 */
package app.editor.menu;

public interface ViewInjector {
    void inject(ColorsListView colorsListView);
}
