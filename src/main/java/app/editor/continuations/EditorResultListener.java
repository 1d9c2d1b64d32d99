/*
 * Routes activity results and fragment results back into EditorActivity, with the action code
 * fixed at construction deciding the handling. Code 1 takes a picked Uri and starts adding it as a
 * font. Code 2 reloads the collection and shows the export dialog after a successful result, and
 * any other code only reloads. Fragment results carry a template id to load.
 */
package app.editor.continuations;

import android.net.Uri;
import android.os.Bundle;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import java.util.Objects;

public final class EditorResultListener implements androidx.fragment.app.FragmentResultListener, androidx.activity.result.ActivityResultCallback {
  public final int action;
  public final EditorActivity activity;

  public EditorResultListener(EditorActivity editorActivity, int i) {
    this.action = i;
    this.activity = editorActivity;
  }

  @Override
  public void onActivityResult(Object input) {
    switch (this.action) {
      case 1:
        EditorActivity this$0 = this.activity;
        Uri uri = (Uri) input;
        EditorActivity.Companion companion = EditorActivity.launcher;
        Objects.requireNonNull(this$0);

        // A null Uri is ignored. Otherwise AddFontContinuation runs inside the view model's
        // launch.
        if (uri != null) {
          EditorViewModel editorViewModel = this$0.getEditorViewModel();
          Objects.requireNonNull(editorViewModel);
          editorViewModel.launch(new AddFontContinuation(editorViewModel, uri, null));
          return;
        }
        return;
      case 2:
        EditorActivity this$02 = this.activity;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) input;
        EditorActivity.Companion companion2 = EditorActivity.launcher;
        Objects.requireNonNull(this$02);

        // -1 equals Activity.RESULT_OK, so a cancelled or other result does nothing.
        if (result.getResultCode() == -1) {
          this$02.getEditorViewModel().getCollection();
          this$02.showExportDialog();
        }
        return;
      default:
        EditorActivity this$03 = this.activity;
        androidx.activity.result.ActivityResult result2 = (androidx.activity.result.ActivityResult) input;
        EditorActivity.Companion companion3 = EditorActivity.launcher;
        Objects.requireNonNull(this$03);

        if (result2.getResultCode() == -1) {
          this$03.getEditorViewModel().getCollection();
        }
        return;
    }
  }

  @Override
  public void onFragmentResult(String str, Bundle bundle) {
    EditorActivity this$0 = this.activity;
    EditorActivity.Companion companion = EditorActivity.launcher;
    Objects.requireNonNull(this$0);

    // The result is cleared before loading so the same template id is not handled twice. A bundle
    // without argument_template_id leaves the result in place.
    final String string = bundle.getString("argument_template_id");
    if (string != null) {
      this$0.getSupportFragmentManager().clearFragmentResult(str);
      this$0.loadTemplate(string);
    }
  }
}
