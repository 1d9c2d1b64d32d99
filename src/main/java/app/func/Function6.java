/*
 * Generic type over six argument type variables and R that declares no methods.
 */
package app.func;

public interface Function6<P1, P2, P3, P4, P5, P6, R> extends dl.b_2<R> {
}
