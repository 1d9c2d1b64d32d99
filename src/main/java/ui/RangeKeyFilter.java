/*
 * Filters template items by a position checked against each item's inclusive minVersion to
 * maxVersion range and, when the item lists sdkInts, by whether the key is among them. An item in
 * a state other than ENABLED matches exactly when that test fails, and a null item always matches.
 */
package ui;

import app.model.Feature2;

import com.quadatro.app.domain.model.AvailabilityState;

import app.templatelayout.TemplateItemFilter;

public final class RangeKeyFilter implements TemplateItemFilter {
    public final int key;
    public final int position;

    public RangeKeyFilter(int position, int key) {
        this.position = position;
        this.key = key;
    }

    @Override // app.templatelayout.TemplateItemFilter
    public boolean matches(Feature2 feature) {
        boolean contains;
        if (feature == null) {
            return true;
        }
        if (feature.state == AvailabilityState.ENABLED) {
            contains = matchesWithKey(feature);
        } else {
            contains = !matchesWithKey(feature);
        }


        return contains;
    }

    public final boolean matchesWithKey(Feature2 feature) {
        if (feature.sdkInts.isEmpty()) {
            // For min 21, max 30, position 25 and key 3: with empty sdkInts this is true; with
            // sdkInts {1, 2} the key is missing, so the result is false.
            return this.position >= feature.minVersion && this.position <= feature.maxVersion;
        }
        if(feature.sdkInts.contains(this.key)){
            int i_position = this.position;
            if (i_position >= feature.minVersion && i_position <= feature.maxVersion)
                return true;
        }
        else
            return false;
        return false;
    }
}
