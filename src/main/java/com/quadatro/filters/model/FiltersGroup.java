package com.quadatro.filters.model;

import ye.b_2;

/**
 * In FilterType, only DEFAULT_ADJUST and the four *_ADJUST constants resolve to ADJUST.
 */
public enum FiltersGroup {
    @b_2("filter") FILTER,
    @b_2("adjust") ADJUST
}
