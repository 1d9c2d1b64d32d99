/*
 * A Runnable that calls d(3) on the wrapped object's a field each time it runs.
 */
package app.snackbar;

public class SnackbarDismissRunnable implements Runnable {
  public final com.google.android.material.snackbar.f_2 snackbar;

  public SnackbarDismissRunnable(final com.google.android.material.snackbar.f_2 snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public void run() {
    snackbar.a.d(3);
  }
}
