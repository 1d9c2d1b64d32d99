/*
 * Single-method callback that runs an action with no arguments and no result.
 */
package app.filters.media;

public interface FilterAction {
  void perform();
}
