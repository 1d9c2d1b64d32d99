/*
 * Failure results wrapping an Exception, with a readable message and equality based on the
 * concrete subclass and the wrapped exception. Subclass constructors either require a non-null
 * exception or go through the mask-based constructors, which swap in a default Exception when bit
 * 1 is set.
 */
package failures;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorResult {

  public final Exception exception;


  public ErrorResult(Exception exception, DefaultConstructorMarker marker) {
    this.exception = exception;
  }


  public final String errorMessage() {
    String localizedMessage = this.exception.getLocalizedMessage();
    // Falls back to "Error" when the exception has no localized message.
    return localizedMessage == null ? "Error" : localizedMessage;
  }


  public static final class DefaultFailure extends ErrorResult {

    public static final DefaultFailure INSTANCE = new DefaultFailure();

    public DefaultFailure() {
      // Mask 1 makes the base constructor create new Exception("Failure"), so errorMessage returns
      // "Failure".
      super(null, 1, null);
    }
  }


  public static final class IoFailure extends ErrorResult {

    /**
     * Creates new instance of this failure wrapping {@code ioException}.
     *
     * @param ioException The I/O exception which resulted in this failure.
     */
    public IoFailure(Exception ioException) {
      super(ioException, null);
      // The check runs after super has stored the value, but still rejects null before
      // construction finishes.
      Intrinsics.checkNotNullParameter(ioException, "ioException");
    }
  }

  /**
   * Represents a feature failure that can be related with a feature specific issue.
   */
  public static class FeatureFailure extends ErrorResult {

    public FeatureFailure() {
      this(null, 1, null);
    }


    public FeatureFailure(Exception featureException) {
      super(featureException, null);
      Intrinsics.checkNotNullParameter(featureException, "featureException");
    }


    public FeatureFailure(Exception exception, int mask, DefaultConstructorMarker marker) {
      // Mask 1 swaps in new Exception("Feature failure"), which becomes the errorMessage text.
      this((mask & 1) != 0 ? new Exception("Feature failure") : exception);
    }
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    // Exception does not override equals, so two failures of one class match only when they wrap
    // the same exception object.
    return Intrinsics.areEqual(exception, ((ErrorResult) object).exception);
  }


  @Override
  public int hashCode() {
    return exception.hashCode();
  }

  public ErrorResult(Exception exception, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? new Exception("Failure") : exception, null);
  }
}
