package json;

import internal.LazyNumber;

import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a Json primitive value. A primitive value is either a String, a Java
 * primitive, or a Java primitive wrapper type.
 */
public final class JsonPrimitive extends JsonElement {
  public final Object value;

  /**
   * Create a primitive containing a boolean value.
   *
   * @param bool the value to create the primitive with.
   */
  public JsonPrimitive(Boolean bool) {
    // Every constructor rejects null with NullPointerException, so value is always a Boolean,
    // Number or String.
    value = Objects.requireNonNull(bool);
  }

  /**
   * Create a primitive containing a {@link Number}.
   *
   * @param number the value to create the primitive with.
   */
  public JsonPrimitive(Number number) {
    value = Objects.requireNonNull(number);
  }

  /**
   * Create a primitive containing a String value.
   *
   * @param string the value to create the primitive with.
   */
  public JsonPrimitive(String string) {
    value = Objects.requireNonNull(string);
  }

  /**
   * Create a primitive containing a character. The character is turned into a one character String
   * since Json only supports String.
   *
   * @param c the value to create the primitive with.
   */
  public JsonPrimitive(Character c) {
    // Stored as a String, so new JsonPrimitive('a') equals new JsonPrimitive("a").
    value = Objects.requireNonNull(c).toString();
  }

  /**
   * Convenience method to get this element as a boolean value.
   * <p>
   * For primitives that are not of type {@code Boolean} this uses {@link Boolean#parseBoolean(String)}
   * on the {@link #getAsString() string representation}.
   *
   * @return get this element as a primitive boolean value.
   */
  @Override
  public boolean getAsBoolean() {
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    // Check to see if the value as a String is "true" in any case.
    return Boolean.parseBoolean(getAsString());
  }

  /**
   * Convenience method to get this element as a {@link Number}. If this primitive is a String
   * value, a lazily parsed {@link Number} is constructed which parses the string value only when any of its
   * methods are called.
   *
   * @return get this element as a {@link Number}.
   * @throws NumberFormatException if the value contained is not a valid {@link Number}.
   */
  public Number getAsNumber() {
    // A String value is not parsed here. A malformed string only fails when a method of the
    // returned LazyNumber is called.
    return value instanceof String ? new LazyNumber((String) value) : (Number) value;
  }

  /**
   * Convenience method to get this element as a String.
   * <p>
   * Primitives that are not strings such as numbers and booleans will return their {@link Object#toString() string representation}.
   *
   * @return get this element as a String.
   */
  @Override
  public String getAsString() {
    if (value instanceof Number) {
      return getAsNumber().toString();
    }
    if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    }
    return (String) value;
  }

  /**
   * Convenience method to get this element as a primitive {@code int}.
   * <p>
   * If this primitive represents a {@link Number} then {@link Number#intValue()} is returned.
   * For primitives that are not numbers this uses {@link Integer#parseInt(String)} on the {@link #getAsString() string representation}.
   *
   * @return get this element as a primitive {@code int}.
   * @throws NumberFormatException if the value contained is not a valid {@code int}.
   */
  @Override
  public int getAsInt() {
    // A Number is truncated by intValue, so 3.9 gives 3. The string "3.9" instead throws
    // NumberFormatException from parseInt.
    return value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
  }

  /**
   * Returns true if the primitive holds an integral number type (BigInteger, Long, Integer, Short or Byte).
   */
  public static boolean isIntegral(JsonPrimitive primitive) {
    // Double, Float, BigDecimal and a LazyNumber are not integral, even when they hold a whole
    // value.
    if (primitive.value instanceof Number) {
      Number number = (Number) primitive.value;
      return number instanceof BigInteger
          || number instanceof Long || number instanceof Integer
          || number instanceof Short || number instanceof Byte;
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) {
      return other.value == null;
    }

    // Integral types compare by long value, so Integer 1 equals Long 1.
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    // Other number pairs compare as doubles, so Integer 1 equals Double 1.0.
    if (value instanceof Number && other.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      // Two NaN values are treated as equal.
      double b = other.getAsNumber().doubleValue();
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // Strings and booleans compare by type and content, so "1" never equals the number 1.
    return value.equals(other.value);
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      // The upper and lower 32 bits are folded together, as Long.hashCode does.
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }
}
