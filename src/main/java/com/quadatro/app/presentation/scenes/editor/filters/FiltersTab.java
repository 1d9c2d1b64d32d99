/*
 * Two constants, FILTERS and ADJUSTMENTS, with ordinals 0 and 1.
 */
package com.quadatro.app.presentation.scenes.editor.filters;

public enum FiltersTab {
    FILTERS, ADJUSTMENTS;

    FiltersTab() {

    }
}
