/*
 * Models the status of an export as one of three states: Idle, a Progress carrying an integer, or
 * an Error holding the failure. The constructor that takes a marker only chains to the no-argument
 * one, and each subclass reaches it by passing null.
 */
package app.export2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExportState {

    /**
     * Equality and hash follow the wrapped throwable, so two Error states built from the same
     * exception are equal.
     */
    public static final class Error extends ExportState {
        public final Throwable error;

        public Error(Throwable error) {
            super(null);
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            return Intrinsics.areEqual(this.error, ((Error) obj).error);
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public String toString() {
            return "Error(error=" + this.error + ")";
        }
    }

    /**
     * Idle does not override equals, so two separately built Idle objects compare unequal.
     * INSTANCE is the shared value to compare against.
     */
    public static final class Idle extends ExportState {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Progress extends ExportState {
        public final int value;

        public Progress(int value) {
            super(null);
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Progress)) {
                return false;
            }
            // Progress compares by its int. Progress(50) equals any other Progress(50), and
            // hashCode is the value itself.
            return this.value == ((Progress) obj).value;
        }

        @Override
        public int hashCode() {
            return this.value;
        }

        @Override
        public String toString() {
            return "Progress(value=" + this.value + ")";
        }
    }

    public ExportState() {
    }

    public ExportState(DefaultConstructorMarker marker) {
        this();
    }
}
