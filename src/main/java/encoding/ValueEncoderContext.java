package encoding;

import java.io.IOException;

/**
 * Fluent sink for single boolean or string values, where each call returns the context.
 */
public interface ValueEncoderContext {
    ValueEncoderContext appendBoolean(boolean value) throws IOException;

    ValueEncoderContext appendString(String value) throws IOException;
}
