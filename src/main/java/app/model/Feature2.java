/*
 * Describes a feature by id, availability state, name, type, a list of SDK ints and a minimum and
 * maximum version, as a value object whose equals, hashCode and toString cover all seven fields.
 * state, sdkInts and both version bounds are mutable and take part in equals and hashCode.
 * Changing any of them therefore changes the object's equality and hash.
 */
package app.model;

import com.quadatro.app.domain.model.AvailabilityState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Feature2 {
    public final String id;
    public AvailabilityState state;
    public final String name;
    public final String type;
    public List<Integer> sdkInts;
    public int minVersion;
    public int maxVersion;

    static {
        // Builds one DefaultsMarker when the class loads and discards it.
        new DefaultsMarker((DefaultConstructorMarker) (Object) null);
    }

    /**
     * Only sdkInts is null-checked; id, state, name and type may be null.
     */
    public Feature2(String id, AvailabilityState state, String name, String type, List<Integer> list, int minVer, int maxVer) {
        Intrinsics.checkNotNullParameter(list, "sdkInts");
        this.id = id;
        this.state = state;
        this.name = name;
        this.type = type;
        this.sdkInts = list;
        this.minVersion = minVer;
        this.maxVersion = maxVer;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Feature2)) {
            return false;
        }

        Feature2 that = (Feature2) other;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        // state is compared by reference, not through areEqual.
        if (this.state != that.state) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(sdkInts, that.sdkInts)) {
            return false;
        }
        if (this.minVersion != that.minVersion) {
            return false;
        }
        if (this.maxVersion != that.maxVersion) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        String str = this.id;
        
        // A null id, state, name or type contributes 0. sdkInts is used directly and relies on
        // being non-null, while minVersion and maxVersion are added as raw ints.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        AvailabilityState availabilityState = this.state;

        int flag = ((result + (availabilityState == null ? 0 : availabilityState.hashCode())) * 31) + (this.name == null ? 0 : this.name.hashCode());
        String type = this.type;
        int flag2 = (((((flag * 31) + (type == null ? 0 : type.hashCode())) * 31)
                + sdkInts.hashCode()) * 31) + minVersion;
        return (flag2 * 31) + maxVersion;
    }

    public String toString() {
        String feature = this.id;
        AvailabilityState state = this.state;
        String name = this.name;
        String type = this.type;
        List<Integer> sdkInts = this.sdkInts;
        int minVersion = this.minVersion;
        int maxVersion = this.maxVersion;

        StringBuilder builder = new StringBuilder();
        builder.append("Feature(id=");
        builder.append(feature);
        builder.append(", state=");
        builder.append(state);
        builder.append(", name=");
        builder.append(name);
        builder.append(", type=");
        builder.append(type);
        builder.append(", sdkInts=");
        builder.append(sdkInts);
        builder.append(", minVersion=");
        builder.append(minVersion);
        builder.append(", maxVersion=");
        builder.append(maxVersion);
        builder.append(")");
        
        return builder.toString();
    }

    public static final class DefaultsMarker {
        public DefaultsMarker(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public DefaultsMarker() {
        }
    }
}
