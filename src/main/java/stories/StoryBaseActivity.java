package stories;

import app.presentation.preview.PreviewCollectionActivity;

/**
 * Base of the story preview. Injection runs through PreviewBaseActivity, whose component injects
 * every PreviewCollectionActivity.
 */
public abstract class StoryBaseActivity extends PreviewCollectionActivity {
}
