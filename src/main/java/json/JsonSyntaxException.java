package json;

/**
 * This exception is raised if JSON input is invalid.
 *
 */
public final class JsonSyntaxException extends JsonParseException {

  /**
   * Creates exception with the specified message.
   *
   * @param msg error message describing the problem.
   */
  public JsonSyntaxException(String msg) {
    // Unchecked subclass of JsonParseException, so a catch of JsonParseException also catches
    // this.
    super(msg);
  }

  /**
   * Creates exception with the specified message and cause.
   *
   * @param msg error message describing the problem.
   * @param cause original exception that caused this exception to be raised.
   */
  public JsonSyntaxException(String msg, Throwable cause) {
    super(msg, cause);
  }

  /**
   * Creates exception with the specified cause.
   *
   * @param cause original exception that caused this exception to be raised.
   */
  public JsonSyntaxException(Throwable cause) {
    super(cause);
  }
}
