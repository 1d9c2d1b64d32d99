/*
 * Injects dependencies into an EditorActivity once its context is available, by casting the
 * generated component to EditorBinder and calling bindEditor.
 */
package app.editor.continuations;

import android.content.Context;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

public class EditorComponentInjector implements androidx.activity.contextaware.OnContextAvailableListener {
  public final EditorBaseActivity activity;

  @Override
  public void onContextAvailable(Context context) {
    EditorBaseActivity activity = this.activity;
    // The injected flag makes injection run at most once. The activity must be an EditorActivity,
    // or the cast throws ClassCastException.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((EditorBinder) activity.generatedComponent()).bindEditor((EditorActivity) activity);
  }

  public EditorComponentInjector(EditorBaseActivity activity) {
    this.activity = activity;
  }
}
