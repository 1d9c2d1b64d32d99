package storypreview;

import java.util.List;

import app.model.Template;

import com.quadatro.app.presentation.scenes.editor.preview.story.StoriesProgressView;
import com.quadatro.app.presentation.scenes.editor.preview.story.StoryPreviewActivity;

/**
 * Follows the progress bar of the story preview: each step shows the page at the new position;
 * after the last page the preview closes.
 */
public final class StoryProgressListener implements StoriesProgressView.Listener {
    public final StoryPreviewActivity activity;
    public final List<Template> templates;

    public StoryProgressListener(StoryPreviewActivity activity, List<Template> templates) {
        this.activity = activity;
        this.templates = templates;
    }

    @Override
    public void onNext() {
        if (activity.currentPosition + 1 >= templates.size()) {
            return;
        }
        activity.currentPosition++;
        activity.showPage(templates.get(activity.currentPosition));
    }

    @Override
    public void onComplete() {
        activity.finish();
    }

    @Override
    public void onPrevious() {
        if (activity.currentPosition == 0) {
            return;
        }
        activity.currentPosition--;
        activity.showPage(templates.get(activity.currentPosition));
    }
}
