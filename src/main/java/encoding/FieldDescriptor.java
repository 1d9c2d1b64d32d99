/*
 * Pairs a field name with a map of class-keyed properties and gives both fields value equality.
 * ObjectEncoder's main add methods take it to identify the field being written.
 */
package encoding;

import java.util.Collections;
import java.util.Map;
import util.StringBuilders;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Uses an empty map, so any two descriptors built by of with the same name are equal and hash
     * alike.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        // name and properties are dereferenced without null tests, so a descriptor built with a
        // null name or null map throws here and in hashCode.
        if (this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("FieldDescriptor{name=");
        builder.append(this.name);
        builder.append(", properties=");
        // Prints only the map's values, not its keys.
        builder.append(this.properties.values());
        builder.append("}");
        return builder.toString();
    }
}
