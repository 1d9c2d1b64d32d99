/*
 * Wraps a snackbar action's click listener so that the caller's listener runs first and
 * snackbar.b(1) is called after it on every click.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarActionClickListener implements View.OnClickListener {
  public final Snackbar snackbar;
  public final View.OnClickListener listener;

  public SnackbarActionClickListener(Snackbar snackbar, View.OnClickListener listener) {
    this.snackbar = snackbar;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    listener.onClick(view);
    snackbar.b(1);
  }
}
