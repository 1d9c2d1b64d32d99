package result;

import dl.p_2;

import failures.ErrorResult;

import app.func.l_2;

import ol.g_2;

public abstract class Result<S, E extends ErrorResult> {
    public Result(g_2 marker) {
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
            if (!ol.l_2.a(value, success.value)) {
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
            ol.l_2.e(value, "value");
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
            if (!ol.l_2.a(value, failure.value)) {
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
            throw new dl.g_2();
        }
        return success;
    }

    public final void fold(l_2<? super E, p_2> fnError, l_2<? super S, p_2> fnSuccess) {
        ol.l_2.e(fnError, "fnError");
        if (this instanceof Failure) {
            ((l_2) fnError).invoke(((Failure) this).value);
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
