/*
 * Contract for the editor preview. It takes the font, text attribute, text size and selection
 * callbacks of the interfaces it extends, and adds paging to a position and a refresh.
 */
package app.preview.contract;

import app.editor.menu.SelectionListener;

import app.editor.textformat.FontsView;
import app.editor.textformat.TextAdjustmentsView;
import app.editor.textformat.TextSizesView;

public interface PreviewView
        extends FontsView.FontPickListener,
        TextAdjustmentsView.TextAttributesListener,
        TextSizesView.TextSizesListener,
        SelectionListener {

    void showPage(int position);

    void refresh();
}
