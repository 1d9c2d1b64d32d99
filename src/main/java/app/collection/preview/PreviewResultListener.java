/*
 * Handles fragment results for CollectionPreviewActivity, with type choosing the branch. 0 treats
 * the result as a chosen template and loads it, and any other value treats it as a chosen
 * collection and opens the editor. Either branch does nothing when its id key is missing from the
 * bundle.
 */
package app.collection.preview;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity;

import java.util.Objects;

public final class PreviewResultListener implements FragmentResultListener {

    public final int type;
    public final CollectionPreviewActivity activity;

    public PreviewResultListener(CollectionPreviewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (type) {
            case 0:
                CollectionPreviewActivity previewActivity = this.activity;
                Objects.requireNonNull(previewActivity);
                String templateId = bundle.getString("argument_template_id");
                if (templateId != null) {
                    CollectionPreviewViewModel viewModel = previewActivity.getViewModel();
                    Objects.requireNonNull(viewModel);
                    viewModel.launch(new GetTemplateCoroutine(viewModel, templateId, null));
                    // Clears any result still stored under the key argument_template_id so that it
                    // is not delivered again.
                    previewActivity.getSupportFragmentManager().clearFragmentResult("argument_template_id");
                }
                return;
            default:
                CollectionPreviewActivity hostActivity = this.activity;
                Objects.requireNonNull(hostActivity);
                String collectionCodeName = bundle.getString("result.collection_id");
                if (collectionCodeName != null) {
                    // A missing type reads as ordinal 0, and an int outside the enum's range
                    // throws ArrayIndexOutOfBoundsException.
                    int i = bundle.getInt("result.collection_type", 0);
                    CollectionType collectionType = CollectionType.values()[i];
                    // The editor is started by class name with the collection id and the type's
                    // ordinal, which equals the int read above for any valid value. This activity
                    // then finishes, so going back does not return to the preview.
                    hostActivity.startActivity(new android.content.Intent().setClassName(hostActivity, "com.quadatro.app.presentation.scenes.editor.EditorActivity").putExtra("argument.collection_id", collectionCodeName).putExtra("argument.collection_type", collectionType.ordinal()));
                    hostActivity.finish();
                    return;
                }
                return;
        }
    }
}
