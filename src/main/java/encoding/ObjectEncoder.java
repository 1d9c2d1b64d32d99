/*
 * Fluent interface for writing an object's fields, where each add method returns an encoder so
 * calls can chain, and any call may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoder {
    ObjectEncoder addBooleanField(FieldDescriptor field, boolean value) throws IOException;

    @Deprecated
    ObjectEncoder addIntByName(String name, int value) throws IOException;

    ObjectEncoder addIntField(FieldDescriptor field, int value) throws IOException;

    ObjectEncoder addLongField(FieldDescriptor field, long value) throws IOException;

    ObjectEncoder addObjectField(FieldDescriptor field, Object value) throws IOException;

    @Deprecated
    ObjectEncoder addObjectByName(String name, Object value) throws IOException;
}
