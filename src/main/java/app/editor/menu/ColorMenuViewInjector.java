/*
 * Injection entry point that BaseColorMenuView calls once per ColorMenuView.
 */
package app.editor.menu;

import com.quadatro.app.presentation.scenes.editor.menu.colors.ColorMenuView;

public interface ColorMenuViewInjector {
    void inject(ColorMenuView colorMenuView);
}
