package json;

/**
 * This exception is raised when Gson was unable to read an input stream or write a JSON tree.
 *
 */
public final class JsonIOException extends JsonParseException {

  /**
   * Creates exception with the specified message. If the exception was caused by another exception,
   * see {@link #JsonIOException(String, Throwable)}.
   *
   * @param msg error message describing the problem.
   */
  public JsonIOException(String msg) {
    // Unchecked subclass of JsonParseException, so one catch of JsonParseException covers both I/O
    // failures here and syntax failures.
    super(msg);
  }

  /**
   * Creates exception with the specified message and cause.
   *
   * @param msg error message describing the problem.
   * @param cause original exception that caused this exception to be raised.
   */
  public JsonIOException(String msg, Throwable cause) {
    super(msg, cause);
  }

  /**
   * Creates exception with the specified cause.
   *
   * @param cause original exception that caused this exception to be raised.
   */
  public JsonIOException(Throwable cause) {
    super(cause);
  }
}
