/*
 * Defines the two filter groups, which Gson serializes as "filter" and "adjust".
 */
package com.quadatro.filters.model;

import com.google.gson.annotations.SerializedName;

public enum FiltersGroup {
    @SerializedName("filter") FILTER,
    @SerializedName("adjust") ADJUST
}
