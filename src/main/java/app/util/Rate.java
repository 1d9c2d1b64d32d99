/*
 * Stores an amount counted over a number of time units and converts it to a per-second figure.
 */
package app.util;

import java.util.concurrent.TimeUnit;

/**
 * A mutable rate: an amount over a count of time units.
 */
public class Rate {

    public long amount;

    public long count;

    public TimeUnit unit;

    public Rate(final long amount, final long count, final TimeUnit unit) {
        this.amount = amount;
        this.count = count;
        this.unit = unit;
    }

    public double perSecond() {
        final double rate;
        switch (unit) {
            case NANOSECONDS:
                // Sub-second units scale up by units per second, e.g. 500 over 250 MILLISECONDS
                // gives 500 / 250 * 1000 = 2000.
                rate = (double) amount / count * TimeUnit.SECONDS.toNanos(1);
                break;
            case MICROSECONDS:
                rate = (double) amount / (double) count * TimeUnit.SECONDS.toMicros(1);
                break;
            case MILLISECONDS:
                rate = (double) amount / count * TimeUnit.SECONDS.toMillis(1);
                break;
            default:
                // Seconds and coarser units are first turned into whole seconds, e.g. 120 over 2
                // MINUTES gives 120 / 120 = 1; a zero count gives Infinity or NaN, not an
                // exception.
                rate = amount / (double) unit.toSeconds(count);
                break;
        }
        return rate;
    }

}
