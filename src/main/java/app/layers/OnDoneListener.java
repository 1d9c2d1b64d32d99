/*
 * Callback that the host activity must implement; the layers sheet calls onDone on each loading
 * update.
 */
package app.layers;

public interface OnDoneListener {
  void onDone();
}
