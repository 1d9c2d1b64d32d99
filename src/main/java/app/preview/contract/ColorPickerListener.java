/*
 * Adapts the background color menu's selection events to a PreviewView, and is installed by
 * TextToolsView.setTextToolsListener. A value that is still changing only triggers refresh. A
 * final selection calls showPage with the chosen color, and is ignored when the selection carries
 * no color.
 */
package app.preview.contract;

import app.editor.menu.SelectedColorValue;
import app.editor.menu.SelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerListener implements SelectionListener {
    public final PreviewView textToolsListener;

    public ColorPickerListener(PreviewView textToolsListener) {
        this.textToolsListener = textToolsListener;
    }

    @Override
    public void onValueChanged(SelectedColorValue result) {
        Intrinsics.checkNotNullParameter(result, "result");

        textToolsListener.refresh();
    }

    @Override
    public void onValueSelected(SelectedColorValue result) {
        Intrinsics.checkNotNullParameter(result, "result");

        // The color is a nullable Integer, so an empty selection returns before the unboxing
        // below.
        Integer color = result.color;

        if (color == null)
            return;

        int c = color;

        textToolsListener.showPage(c);
    }
}
