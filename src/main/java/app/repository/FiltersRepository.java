/*
 * Returns filters synchronously, either all of them or only those in one FiltersGroup.
 */
package app.repository;

import com.quadatro.filters.model.Filter;
import com.quadatro.filters.model.FiltersGroup;

import java.util.List;

public interface FiltersRepository {
    List<Filter> getFiltersByGroup(FiltersGroup filtersGroup);

    List<Filter> getFilters();
}
