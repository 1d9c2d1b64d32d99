/*
 * Process-wide cache for ClientLoader's module lookups; -1 marks a value not yet resolved.
 */
package auth.internal.phone;

public final class ModuleState {
  public static int loadSource = -1;
  public static int localVersion = -1;
}
