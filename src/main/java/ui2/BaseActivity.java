/*
 * Sets up each activity window on creation: it makes content fit inside the system bars, marks the
 * window secure, attaches an insets listener to the content view, and colours the status bar,
 * navigation bar and content background from one colour resource. The content view is found lazily
 * through ContextUtils, so it is first read inside onCreate after super.onCreate has run.
 */
package ui2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quadatro.app.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ui.ContextUtils;

public abstract class BaseActivity extends AppCompatActivity {

  public final static int NO_FLAGS = 0;

  /**
   * Filled on the first getValue call through ContentViewProvider and then reused, so the insets
   * listener and the insets controller in onCreate get the same view.
   */
  public final Lazy contentView =
      LazyKt.lazy(new ContentViewProvider());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Window window = getWindow();
    int sdkInt = Build.VERSION.SDK_INT;
    // On API 30 and later the platform call makes the decor fit the system bars; older versions
    // clear the three layout flags that would let content draw under the status and navigation
    // bars.
    if (sdkInt >= 30) {
      window.setDecorFitsSystemWindows(true);
    } else {
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(
          decorView.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
    }
    super.onCreate(savedInstanceState);

    // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE
    );

    ViewCompat.setOnApplyWindowInsetsListener((View) contentView.getValue(), TopInsetPadding.INSTANCE);

    final int statusBarColor = getResources().getColor(R.color.colorPrimaryDark, null);
    getWindow().setStatusBarColor(statusBarColor);
    getWindow().setNavigationBarColor(statusBarColor);

    final WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(
        getWindow(),
        (View) contentView.getValue()
    );

    // Light system bars only when the default night mode is 1 (night mode off)
    final boolean isLightTheme = AppCompatDelegate.getDefaultNightMode() == 1;
    // Only the status bar icons follow the theme here; the navigation bar's appearance is left
    // unchanged.
    windowInsetsControllerCompat.setAppearanceLightStatusBars(isLightTheme);

    final int contentBackgroundColor = getResources().getColor(R.color.colorPrimaryDark, null);

    // Set the background color for the content view
    ContextUtils.getContentView(this).setBackgroundColor(contentBackgroundColor);
  }

  final class ContentViewProvider extends Lambda implements Function0 {

    ContentViewProvider() {
      super(0);
    }

    @Override
    public Object invoke() {
      return ContextUtils.getContentView(BaseActivity.this);
    }
  }
}
