/*
 * IOException subclass taking a message, a cause, or both; any cause is attached through initCause
 * rather than the super constructor.
 */
package app.error;

import java.io.IOException;

public final class WrappedIoException extends IOException {
    
    public WrappedIoException(String message) {
        super(message);
    }
    
    public WrappedIoException (String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
    
    public WrappedIoException (Throwable cause) {
        initCause(cause);
    }
}
