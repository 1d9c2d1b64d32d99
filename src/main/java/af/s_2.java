/*
 * Wraps one TypeAdapter so that it serves a whole class hierarchy: create returns an adapter only
 * when the requested type is o or a subtype of it, and that adapter passes both writing and
 * reading to p, the adapter given to the constructor.
 */
package af;

import java.io.IOException;

import df.TypeToken;
import app.error.JsonReader;
import app.error.JsonWriter;
import json.Gson;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.y_2;

public class s_2 implements TypeAdapterFactory {
    public final TypeAdapter p;
    public final Class o;

    public s_2(Class cls, TypeAdapter typeAdapter) {
        this.p = typeAdapter;
        this.o = cls;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        final Class<? super T> rawType = typeToken.a;
        // A type outside the hierarchy gets null, so this factory supplies no adapter for it.
        if (!this.o.isAssignableFrom(rawType)) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<Object>() {

            @Override
            public void write(JsonWriter jsonWriter, Object obj) throws IOException {
                s_2.this.p.write(jsonWriter, obj);
            }

            @Override
            public Object read(JsonReader jsonReader) throws IOException {
                Object read = s_2.this.p.read(jsonReader);
                // Null passes through unchecked. Example: o is Number, Integer is requested and p
                // reads a Long, so isInstance fails and y_2 is thrown naming both classes.
                if (read == null || rawType.isInstance(read)) {
                    return read;
                }
                throw new y_2("Expected a " + rawType.getName() + " but was " + read.getClass().getName());
            }
        };
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + this.o.getName() + ",adapter=" + this.p + "]";
    }
}
