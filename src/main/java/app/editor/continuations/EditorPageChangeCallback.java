/*
 * Keeps the view model's selectedPageIndex equal to the page the ViewPager2 shows, then refreshes
 * the share button. EditorStateObserver's Discard branch reads that index to find the current
 * template.
 */
package app.editor.continuations;

import androidx.viewpager2.widget.ViewPager2;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

/**
 * On page change callback in Editor Activity
 */
public final class EditorPageChangeCallback extends ViewPager2.OnPageChangeCallback {
  public final EditorActivity activity;

  @Override
  public void onPageSelected(int position) {
    EditorActivity activity = this.activity;
    EditorActivity.Companion companion = EditorActivity.launcher;
    activity.getEditorViewModel().selectedPageIndex = position;

    EditorActivity.refreshShareButton(this.activity);
  }

  public EditorPageChangeCallback(EditorActivity activity) {
    super();
    this.activity = activity;
  }
}
