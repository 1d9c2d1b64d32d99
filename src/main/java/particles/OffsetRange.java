/*
 * Holds horizontal and vertical spread values, both starting at zero.
 */
package particles;

import java.util.Random;

import ol.l_2;

public final class OffsetRange {
    public float horizontalSpread;

    public float verticalSpread;

    public OffsetRange(Random random) {
        l_2.e(random, "random");
    }
}
