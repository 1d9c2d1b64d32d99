package json;

import stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A class representing an element of JSON. It could either be a {@link JsonObject}, a {@link
 * JsonArray}, a {@link JsonPrimitive} or a {@link JsonNull}.
 *
 * <p>This is an abstract class. Subclasses of this class ({@link JsonObject}, {@link JsonArray},
 * {@link JsonPrimitive} and {@link JsonNull}) contain useful methods to retrieve the actual
 * element.
 */
public abstract class JsonElement {

  /**
   * Returns this {@code JsonElement} as a {@link JsonPrimitive} if it is so; throws otherwise.
   */
  public JsonPrimitive getAsJsonPrimitive() {
    // Callers of the getAs* accessors must expect two exception types: IllegalStateException here
    // and UnsupportedOperationException from the value getters.
    if (this instanceof JsonPrimitive) {
      return (JsonPrimitive) this;
    }
    // The message embeds this element's JSON text through toString, so a large tree is fully
    // written just to build it.
    throw new IllegalStateException("Not a JSON Primitive: " + this);
  }

  /**
   * Returns the contents of this element as a {@code boolean} value.
   *
   * @return this element as a {@code boolean} value.
   * @throws UnsupportedOperationException if this element is not a {@code JSON primitive}.
   */
  public boolean getAsBoolean() {
    // Only JsonPrimitive overrides the value getters; JsonObject and JsonNull throw, with the
    // message being the simple class name, e.g. "JsonNull".
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  /**
   * Returns the contents of this element as an {@code int} value.
   *
   * @return this element as an {@code int} value.
   * @throws UnsupportedOperationException if this element is not a {@code JSON primitive}.
   */
  public int getAsInt() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  /**
   * Returns the contents of this element as a String value.
   *
   * @return this element as a String value.
   * @throws UnsupportedOperationException if this element is not a {@code JSON primitive}.
   */
  public String getAsString() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  /**
   * Provides a default {@code toString} method for JSON elements, written by a lenient
   * {@link JsonWriter}.
   *
   * @return a JSON representation of this element.
   */
  @Override
  public String toString() {
    try {
      StringWriter stringWriter = new StringWriter();
      JsonWriter jsonWriter = new JsonWriter(stringWriter);
      // toString is meant to work for any element, so the writer is set lenient before the tree is
      // written.
      jsonWriter.lenient = true;
      bind.JsonAdapters.ELEMENT_ADAPTER.write(jsonWriter, this);
      return stringWriter.toString();
    } catch (IOException e) {
      // Shouldn't happen when writing to a StringWriter
      throw new AssertionError(e);
    }
  }
}
