/*
 * Contract through which the generated component supplies dependencies to a containers bottom
 * sheet.
 */
package app.shape;

public abstract interface BottomsheetInjector {
 public abstract void inject(ContainersBottomsheetView sheet);
}
