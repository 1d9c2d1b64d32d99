/*
 * Declares one method, invoke, which takes a P1 and returns R.
 */
package app.func;

public interface Function1<P1, R> extends dl.b_2<R> {
    R invoke(P1 p1);
}
