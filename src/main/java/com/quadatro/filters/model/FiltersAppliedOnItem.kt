package com.quadatro.filters.model

/**
 * data class to hold the info for the filters applied to an edit-able item
 */
data class FiltersAppliedOnItem(
    var filter: Filter? = null,
    var adjustments: MutableSet<Filter>? = null
) {

    /**
     * Collects the item's filter and its adjustments into one set.
     *
     * @return the collection of filters applied on this item, or null if there are none
     */
    fun getAppliedFiltersFromItemFilter(): Set<Filter>? = adjustments.let { adjustmentsSet ->
        if (filter == null && (adjustmentsSet == null || adjustmentsSet.isEmpty())) {
            // With no filter and no (or empty) adjustments, this returns null, never an empty set.
            null
        } else {
            val finalFilters = mutableSetOf<Filter>().apply {
                // Since this is a set, an adjustment equal to the item filter is kept only once.
                filter?.let { itemFilter -> add(itemFilter) }

                adjustmentsSet?.let { secondaryFilters ->
                    secondaryFilters.forEach { filter ->
                        add(filter)
                    }
                }
            }
            finalFilters.sortedBy { it.codeName() }.toSet()
        }
    }

}
