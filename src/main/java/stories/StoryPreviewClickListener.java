package stories;

import android.os.Build;
import android.view.View;

import app.model.Template;
import app.model.TemplateTrackData;

import com.quadatro.app.presentation.scenes.editor.preview.story.StoryPreviewActivity;

import ui.ContextUtils;

/**
 * Clicks of the story preview. Kind 0 is the left tap zone (previous story), 1 the right tap zone
 * (next story), 2 the back button and 3 the export button.
 */
public final class StoryPreviewClickListener implements View.OnClickListener {
    public final StoryPreviewActivity activity;
    public final int kind;

    public StoryPreviewClickListener(StoryPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.getProgressView().reverse();
                return;
            case 1:
                activity.getProgressView().skip();
                return;
            case 2:
                activity.finish();
                return;
            default: {
                Template page = activity.currentPage;
                if (page == null) {
                    return;
                }
                TemplateTrackData trackData = activity.getViewModel().findTemplate(page.id != null ? page.id : "");
                // A page without track data counts as available, as in showPage.
                if (trackData == null || trackData.isAvailable()) {
                    // Below API 29 the storage permission is asked first; its answer (request
                    // 20004) comes back to onActivityResult, which opens the export sheet.
                    if (Build.VERSION.SDK_INT >= 29 || ContextUtils.requestPermissionsIfNeeded(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 20004)) {
                        activity.showExportDialog();
                    } else {
                        activity.pauseAllMedia();
                    }
                } else {
                    // Playback resumes in onActivityResult when the purchase screen returns.
                    activity.pauseAllMedia();
                    activity.openCollectionOrSubscription(trackData);
                }
            }
        }
    }
}
