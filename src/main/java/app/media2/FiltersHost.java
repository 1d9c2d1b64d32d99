/*
 * Callbacks the hosting context implements; the dialog requires it on attach and calls
 * onFiltersClosed on dismiss.
 */
package app.media2;

import com.quadatro.filters.model.Filter;

import java.util.List;

public interface FiltersHost {
    void changeContainer();

    void onFiltersApplied();

    void onFiltersChanged(List<Filter> list);

    void onFiltersClosed();
}
