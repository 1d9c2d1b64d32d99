package ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The screens' insets listener (kind 11 of app.callbacks.ActionDispatcher): the content view takes
 * the system bars' top inset as its top padding.
 */
public final class TopInsetPadding implements OnApplyWindowInsetsListener {
  public static final TopInsetPadding INSTANCE = new TopInsetPadding();

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // Only top padding follows the insets. Left, right and bottom padding are reset to 0.
    view.setPadding(0, top, 0, 0);
    view.setLayoutParams(params);
    return insets;
  }
}
