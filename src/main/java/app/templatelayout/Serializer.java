/*
 * Converts between strings and objects of a class given as a KClass.
 */
package app.templatelayout;

import kotlin.reflect.KClass;

public interface Serializer {
    <T> T deserialize(String str, KClass<T> modelClass);

    <T> String serialize(T t);
}
