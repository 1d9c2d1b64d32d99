/*
 * Generic type over five argument type variables and R that declares no methods.
 */
package app.func;

public interface Function5<P1, P2, P3, P4, P5, R> extends dl.b_2<R> {
}
