/*
 * A single listener class serving two buttons of CollectionPreviewActivity, chosen by type. 0
 * finishes the activity, and any other value asks the view model to load the template of the
 * current preview.
 */
package app.collection.preview;

import android.view.View;

import app.model.TemplatePreview2;

import com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewClickListener implements View.OnClickListener {

    public final int type;
    public final CollectionPreviewActivity activity;

    public PreviewClickListener(CollectionPreviewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CollectionPreviewActivity previewActivity = this.activity;
                Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                previewActivity.finish();
                return;
            default:
                CollectionPreviewActivity hostActivity = this.activity;
                Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                // With CollectionPreviewFeedView as the preview view, this read throws
                // IllegalStateException until some preview has been made current.
                TemplatePreview2 preview = ((PreviewCollectionView) hostActivity.previewView.getValue()).getCurrentPreview();
                CollectionPreviewViewModel viewModel = hostActivity.getViewModel();
                String templateId = preview.templateId;
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(templateId, "templateId");
                viewModel.launch(new GetTemplateCoroutine(viewModel, templateId, null));
                return;
        }
    }
}
