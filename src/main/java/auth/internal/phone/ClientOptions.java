/*
 * Cloneable options whose clone returns copyOptions(), so ClientLoader can change testMode on a
 * copy only.
 */
package auth.internal.phone;

public abstract class ClientOptions implements w8.a_2.d_2, Cloneable {
  public boolean testMode;

  public abstract ClientOptions copyOptions();

  @Override
  public Object clone() throws CloneNotSupportedException {
    return this.copyOptions();
  }
}
