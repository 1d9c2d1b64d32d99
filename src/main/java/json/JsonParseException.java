package json;

/**
 * Base exception for problems while reading or writing JSON.
 *
 */
public class JsonParseException extends RuntimeException {

  /**
   * Creates exception with the specified message. If the exception was caused by another exception,
   * see {@link #JsonParseException(String, Throwable)}.
   *
   * @param msg error message describing the problem.
   */
  public JsonParseException(String msg) {
    // Unchecked base for JsonSyntaxException and JsonIOException; callers catching this type
    // handle both without a throws clause.
    super(msg);
  }

  /**
   * Creates exception with the specified message and cause.
   *
   * @param msg error message describing the problem.
   * @param cause original exception that caused this exception to be raised.
   */
  public JsonParseException(String msg, Throwable cause) {
    super(msg, cause);
  }

  /**
   * Creates exception with the specified cause.
   *
   * @param cause original exception that caused this exception to be raised.
   */
  public JsonParseException(Throwable cause) {
    super(cause);
  }

}
