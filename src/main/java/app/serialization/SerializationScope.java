package app.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a property to control when it's included during serialization/deserialization
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializationScope {
  /**
   * Describes when a property should be included during serialization/deserialization
   */
  public enum Direction {
    /** Only during serialization */
    SERIALIZATION,
    /** Only during deserialization */
    DESERIALIZATION,
    /** Both serialization and deserialization (default) */
    BOTH
  }

  /**
   * Specifies the context in which this property should be processed
   */
  Direction during() default Direction.BOTH;
}
