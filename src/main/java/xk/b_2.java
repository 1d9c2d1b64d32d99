/*
 * Closeable interface with an empty nested interface a_2 and no methods of its own.
 */
package xk;

import java.io.Closeable;

public interface b_2 extends Closeable {
    interface a_2 {}
}
