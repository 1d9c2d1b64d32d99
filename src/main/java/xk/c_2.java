/*
 * Closeable interface whose operations take int ids, boolean flags, longs, byte arrays, h_2 values
 * or lists of d_2. H0 alone returns a value, an int, and is the only method that declares no
 * IOException.
 */
package xk;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface c_2 extends Closeable {
    void E(boolean last, int id, bn.f_2 buffer, int length) throws IOException;

    int H0();

    void I0(boolean last, boolean remoteLast, int id, int associatedId, List<d_2> entries) throws IOException;

    void J(h_2 values) throws IOException;

    void M(h_2 values) throws IOException;

    void M0(int id, a_2 code, byte[] data) throws IOException;

    void b0() throws IOException;

    void flush() throws IOException;

    void k(boolean ack, int first, int second) throws IOException;

    void p(int id, long delta) throws IOException;

    void s0(int id, a_2 code) throws IOException;
}
