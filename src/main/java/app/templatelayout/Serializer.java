package app.templatelayout;

import com.google.gson.reflect.TypeToken;

/**
 * Converts values to and from strings. The TypeToken names the target type.
 */
public interface Serializer {
    <T> T deserialize(String str, kotlin.reflect.KClass<T> typeToken);

    <T> String serialize(T t);
}
