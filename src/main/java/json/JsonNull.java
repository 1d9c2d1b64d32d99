package json;

/**
 * A class representing a Json null.
 */
public final class JsonNull extends JsonElement {
  /**
   * singleton instance of JSON null
   */
  public static final JsonNull INSTANCE = new JsonNull();

  /**
   * Creates a new JsonNull object.
   *
   * @deprecated There is no need to create instances of JsonNull as all instances are equal,
   * consider using {@link #INSTANCE} instead.
   */
  @Deprecated
  public JsonNull() {
    // Do nothing
  }

  @Override
  public boolean equals(Object obj) {
    // Every JsonNull equals every other, whether it is INSTANCE or made through the deprecated
    // constructor.
    return (this == obj) || (obj instanceof JsonNull);
  }

  @Override
  public int hashCode() {
    // Same constant for every instance, keeping hashCode consistent with equals.
    return JsonNull.class.hashCode();
  }
}
