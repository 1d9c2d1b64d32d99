/*
 * Injection interface that the variant 0 branch of BaseFontsLayout casts its component to; inject
 * receives the view itself.
 */
package app.editor.textformat;

public interface FontsViewInjector {
    void inject(BaseFontsLayout fontsView);
}
