/*
 * A single click listener class serves several ColorMenuView buttons: classId picks the handler,
 * and each click calls a static ColorMenuView method with the stored view and the clicked view.
 */
package app.editor.menu;

import android.view.View;

import com.quadatro.app.presentation.scenes.editor.menu.colors.ColorMenuView;

public final class ColorMenuClickListener implements View.OnClickListener {
    // Selects which ColorMenuView handler this shared listener calls.
    public final int classId;
    public final ColorMenuView colorMenuView;

    public ColorMenuClickListener(ColorMenuView colorMenuView, int i) {
        this.classId = i;
        this.colorMenuView = colorMenuView;
    }

    public final void onClick(View view) {
        // Values 0, 1 and 2 all reach onApplyClicked; any other value runs
        // setSavedColorSelectedListener$lambda$1.
        switch (this.classId) {
            case 0:
                ColorMenuView.onApplyClicked(this.colorMenuView, view);
                return;
            case 1:
                ColorMenuView.onApplyClicked(this.colorMenuView, view);
                return;
            case 2:
                ColorMenuView.onApplyClicked(this.colorMenuView, view);
                return;
            default:
                ColorMenuView.setSavedColorSelectedListener$lambda$1(this.colorMenuView, view);
                return;
        }
    }
}
