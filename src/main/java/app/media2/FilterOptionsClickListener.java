package app.media2;

import android.view.View;

import java.util.ArrayList;

/**
 * The clicks of the media options sheet, chosen by kind: 0 gallery, 1 crop and 2 filters select
 * their button; 3 asks the host to change the container shape; 4 saves the chosen filters to the
 * host; 5 clears them.
 */
public final class FilterOptionsClickListener implements View.OnClickListener {
    public final FilterOptionsDialog dialog;
    public final int kind;

    public FilterOptionsClickListener(FilterOptionsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FilterOptionsDialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                dialog.selectButton(dialog.getGalleryButton());
                return;
            case 1:
                dialog.selectButton(dialog.getCropButton());
                return;
            case 2:
                dialog.selectButton(dialog.getFiltersButton());
                return;
            case 3:
                if (dialog.listener != null) {
                    dialog.listener.changeContainer();
                }
                return;
            case 4:
                if (dialog.listener != null) {
                    dialog.listener.onFiltersChanged(new ArrayList<>(dialog.filterTransformations.keySet()));
                    dialog.listener.onFiltersApplied();
                }
                return;
            default:
                dialog.filterTransformations.clear();
                dialog.applyFilters();
                return;
        }
    }
}
