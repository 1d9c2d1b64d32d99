/*
 * Sets up a group from one SharpenFilter and one CrosshatchFilter, with the same sharpen instance
 * listed before and after the crosshatch, then sets sharpness 0.5, line width 0.2 and spacing 10.
 */
package app.filter;

import kotlin.collections.CollectionsKt;

public final class CompositeFilterGroup extends FilterGroup {
    public final SharpenFilter firstFilter = new SharpenFilter();
    public final CrosshatchFilter secondFilter = new CrosshatchFilter();

    public CompositeFilterGroup() {
        super();
        // Both sharpen entries are one object, so they always share one sharpness value.
        GlFilter[] addedFilters = {firstFilter, secondFilter, firstFilter};
        CollectionsKt.addAll(filters, addedFilters);
        flatten();
        firstFilter.sharpness = 0.5F;
        secondFilter.lineWidth = 0.2F;
        secondFilter.spacing = 10.0F;
    }
}
