/*
 * Declares one method, invoke, which takes no arguments and returns R.
 */
package app.func;

public interface Function0<R> extends dl.b_2<R> {
    R invoke();
}
