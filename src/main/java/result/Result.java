package result;

import kotlin.Unit;

import failures.ErrorResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Result<S, E extends ErrorResult> {
    public Result(DefaultConstructorMarker marker) {
    }

    public Result() {
    }

    public static final class Success<S> extends Result {
        public Success(S value) {
            super(null);
            this.value = value;
        }

        public final S value;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            
            Success success = (Success) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(value, success.value)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            S s = value;
            if (s == null) {
                return 0;
            }
            return s.hashCode();
        }

        @Override
        public String toString() {
            return "Success(value=" + value + ')';
        }
    }

    public static final class Failure<E extends ErrorResult> extends Result {
        public Failure(E value) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final E value;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Failure)) {
                return false;
            }
            
            Failure failure = (Failure) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(value, failure.value)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "Error(value=" + value + ')';
        }
    }

    public final S getOrThrow() {
        S success;
        if (this instanceof Failure) {
            throw sneakyThrow(((Failure) this).value.exception);
        }
        if (this instanceof Success) {
            Success $this$success = (Success) this;
            
            success = (S) $this$success.value;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return success;
    }

    public final void fold(Function1<? super E, Unit> fnError, Function1<? super S, Unit> fnSuccess) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fnError, "fnError");
        if (this instanceof Failure) {
            ((Function1) fnError).invoke(((Failure) this).value);
        } else if (this instanceof Success) {
            Success $this$success = (Success) this;
            
            if (fnSuccess != null) {
                fnSuccess.invoke((S) $this$success.value);
            }
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
