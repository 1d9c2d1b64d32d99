/*
 * Sends each change of a Collection2 to one of two preview screens, picked by the constructor that
 * built the wrapper. The feed branch gives the collection to the activity's TemplateRenderer,
 * replaces the FeedAdapter's list with the templates' non-null ids, then returns to the activity's
 * current position. The story branch sizes the progress view to the template count, starts the
 * stories there and shows that template. Both branches read currentPosition from the activity at
 * the moment the change arrives.
 */
package app.clicks;

import androidx.lifecycle.Observer;

import com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity;
import com.quadatro.app.presentation.scenes.editor.preview.story.StoryPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.Collection2;
import app.model.Template;
import app.template.renderer.TemplateRenderer;
import app.zallato.FeedAdapter;
import kotlin.jvm.internal.TypeIntrinsics;
import storypreview.StoryProgressListener;

/**
 * The own-collection previews' observers of the collection: the branches of ObserverWrapper
 * (kinds 4 and 5 there). kind 4 fills the feed preview's list, 5 starts the story preview.
 */
public final class PreviewObserverWrapper implements Observer {
    /**
     * 4 for the feed preview, 5 for the story preview; any value other than 4 takes the story
     * branch.
     */
    public final int kind;
    /**
     * The activity each branch casts back to; its type has to match kind, or the cast in onChanged
     * throws ClassCastException.
     */
    public final Object owner;

    public PreviewObserverWrapper(ZallaToActivity owner) {
        this.kind = 4;
        this.owner = owner;
    }

    public PreviewObserverWrapper(StoryPreviewActivity owner) {
        this.kind = 5;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 4: {
                ZallaToActivity activity = (ZallaToActivity) this.owner;
                Collection2 collection = (Collection2) obj;
                TemplateRenderer renderer = activity.getTemplateRenderer();
                renderer.collection = collection;
                FeedAdapter feedAdapter = (FeedAdapter) activity.adapter.getValue();
                // Templates with a null id are dropped, so the adapter's positions follow the
                // filtered list: ids a, null, c give [a, c].
                ArrayList previews = new ArrayList<>();
                for (Template template : (Iterable<Template>) collection.templates) {
                    String previewPath = template.id;
                    if (previewPath != null) {
                        previews.add(previewPath);
                    }
                }
                // Goes through the adapter's property delegate, the same path a Kotlin assignment
                // to its templates property takes.
                feedAdapter.templates$delegate.setValue(feedAdapter, FeedAdapter.$$delegatedProperties[0], previews);
                // The scroll and the page callback come after the list is replaced, so the
                // position points into the new items.
                activity.getRecyclerView().scrollToPosition(activity.currentPosition);
                activity.onPageChanged(activity.currentPosition);
                return;
            }
            default: {
                StoryPreviewActivity activity = (StoryPreviewActivity) this.owner;
                Collection2 collection = (Collection2) obj;
                // The same list goes to the listener and to showPage, so both index the
                // collection's templates.
                List templates = TypeIntrinsics.asMutableList(collection.templates);
                activity.getProgressView().setStoriesCount(templates.size());
                // Each story lasts 15000 ms, that is 15 seconds, on the progress bar.
                activity.getProgressView().setStoryDuration(15000L);
                activity.getProgressView().setStoriesListener(new StoryProgressListener(activity, templates));
                activity.getProgressView().startStories(activity.currentPosition);
                // currentPosition has to lie in 0..size-1; an empty collection or a position past
                // the end makes get throw IndexOutOfBoundsException.
                activity.showPage((Template) templates.get(activity.currentPosition));
                return;
            }
        }
    }
}
