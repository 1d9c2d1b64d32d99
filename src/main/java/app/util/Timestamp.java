/*
 * Pairs a wall-clock reading in microseconds with a nanosecond reading, and passes through a
 * Parcel as those two longs, micros first. Both elapsed methods use only the nanosecond field.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * A wall-clock time in microseconds paired with a monotonic time in nanoseconds.
 */
public class Timestamp implements Parcelable {

    public long micros;

    public long nanos;

    public static final Parcelable.Creator<Timestamp> CREATOR = new Parcelable.Creator() {
        @Override
        public Timestamp createFromParcel(final Parcel source) { return new Timestamp(source); }

        @Override
        public Timestamp[] newArray(final int size) { return new Timestamp[size]; }
    };

    public Timestamp() {
        // The wall clock has millisecond resolution, so micros set here is a multiple of 1000.
        micros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanos = System.nanoTime();
    }

    public Timestamp(final long micros) {
        this.micros = micros;
        // The nanosecond field is the given micros scaled by 1000, e.g. 1500 gives 1500000.
        this.nanos = TimeUnit.MICROSECONDS.toNanos(micros);
    }

    public Timestamp(final long micros, final long nanos) {
        this.micros = micros;
        this.nanos = nanos;
    }

    /**
     * Reads in the order writeToParcel writes; swapping either side would exchange the two fields.
     */
    private Timestamp(final Parcel source) {
        micros = source.readLong();
        nanos = source.readLong();
    }

    public long elapsedMicros() { return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - nanos); }

    /**
     * Positive when the argument is later, e.g. own nanos 1000000 and argument 4000000 give 3000.
     */
    public long elapsedMicrosSince(final Timestamp timestamp) { return TimeUnit.NANOSECONDS.toMicros(timestamp.nanos - nanos); }

    public void reset() {
        micros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanos = System.nanoTime();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(micros);
        dest.writeLong(nanos);
    }
}
