/*
 * RecyclerView adapter for a feed of rendered templates, with one item per template id. Any change
 * to the id list held by the observable delegate redraws the whole list. Each holder is inflated
 * with a frame view from FrameViewFactory and the user's name and round avatar. Binding looks the
 * id up in the renderer's collection to decide on the video badge, then asks the TemplateRenderer
 * to draw that template into the holder's frame. Recycling clears the frame's child views.
 */
package app.zallato;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.items.EditorItem;
import app.editor.items.MediaItem;
import app.editor.items.MediaType2;
import app.gallery.MediaUtils;
import app.model.Template;
import app.renderer.FrameRenderer;
import app.renderer.FrameViewFactory;
import app.template.renderer.TemplateRenderer;
import app.templatelayout.Dimensions;

import com.quadatro.app.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class FeedAdapter extends RecyclerView.Adapter {
    /**
     * Metadata for the single delegated property, the list of template ids, which is read at index
     * 0.
     */
    public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedAdapter.class), "templatesIds", "getTemplatesIds()Ljava/util/List;")};
    public final Dimensions dimensions;
    public final LayoutInflater inflater;
    public final TemplateRenderer templatesCoordinator;
    /**
     * Starts with an empty list, so getItemCount returns 0 until ids are assigned.
     */
    public final ReadWriteProperty templates$delegate = new TemplatesObserver(EmptyList.INSTANCE, EmptyList.INSTANCE, this);
    public final String userAvatar;
    public final String userName;

    public static final class TemplatesObserver extends ObservableProperty {
        public final Object $initialValue;
        public final FeedAdapter this$0;

        public TemplatesObserver(Object obj, Object initialValue, FeedAdapter feedAdapter) {
            super(initialValue);
            this.$initialValue = obj;
            this.this$0 = feedAdapter;
        }

        @Override
        public void afterChange(KProperty kProperty, Object oldValue, Object newValue) {
            // A full refresh with no item-level diff, so every visible item is bound again.
            this.this$0.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        View inflate = this.inflater.inflate(R.layout.item_feed, viewGroup, false);
        ((FrameLayout) inflate.findViewById(R.id.layout_feed)).addView(FrameViewFactory.INSTANCE.createFrameView(viewGroup.getContext(), this.dimensions, true));
        TextView textView = (TextView) inflate.findViewById(R.id.tv_user);
        // The name and avatar are set once, at creation, because they are the same for every item;
        // binding does not touch them.
        textView.setText(this.userName);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_user);
        // The avatar is cropped to a circle, and the account icon shows while it loads and if the
        // load fails.
        MediaUtils.retrieveManagerForView(imageView).load(this.userAvatar).circleCrop().placeholder((int) R.drawable.ic_baseline_account_circle_24).error((int) R.drawable.ic_baseline_account_circle_24).into(imageView);
        return new FeedItemViewHolder(inflate, this.templatesCoordinator);
    }

    @Override
    public int getItemCount() {
        // The item count is the number of template ids.
        return ((List) this.templates$delegate.getValue(this, $$delegatedProperties[0])).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) viewHolder;
        // The template id for this position; the matching Template is searched for below.
        String str = (String) ((List) this.templates$delegate.getValue(this, $$delegatedProperties[0])).get(i);
        View videoView = feedItemViewHolder.videoView;
        TemplateRenderer templatesCoordinator2 = feedItemViewHolder.templatesCoordinator;
        // Linear search of the renderer's collection for the first template with this id. If none
        // matches, template stays null and no badge is shown.
        Iterator it = templatesCoordinator2.getCollection().templates.iterator();
        Object obj = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((Template) next).id, str)) {
                obj = next;
                break;
            }
        }
        Template template = (Template) obj;
        // The video badge is shown only for templates holding a video item
        boolean containsVideo = false;
        if (template != null) {
            for (EditorItem item : template.items) {
                // Items that are not a MediaItem have no media type, so they never match VIDEO.
                MediaItem mediaItem = item instanceof MediaItem ? (MediaItem) item : null;
                if ((mediaItem == null ? null : mediaItem.mediaType) == MediaType2.VIDEO) {
                    containsVideo = true;
                    break;
                }
            }
        }
        // A hidden (GONE) badge takes no space.
        videoView.setVisibility(containsVideo ? View.VISIBLE : View.GONE);
        // The renderer draws by id into this holder's frame, whether or not a matching Template
        // was found above.
        feedItemViewHolder.templatesCoordinator.renderTemplate(str, feedItemViewHolder.pageLayout);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) viewHolder;
        View view = feedItemViewHolder.itemView;
        // The frame is looked up again by id from itemView; a null result is skipped.
        FrameRenderer frameRenderer = (FrameRenderer) view.findViewById(R.id.page_view_layout);
        if (frameRenderer != null) {
            // Clearing the rendered content stops a recycled holder from showing its earlier
            // template before it is bound again.
            frameRenderer.removeAllViews();
        }
    }

    public FeedAdapter(Context context, String str, String str2, Dimensions dimensions2, TemplateRenderer templateRenderer) {
        this.userAvatar = str;
        this.userName = str2;
        this.dimensions = dimensions2;
        this.templatesCoordinator = templateRenderer;
        this.inflater = LayoutInflater.from(context);
    }

    public static final class FeedItemViewHolder extends RecyclerView.ViewHolder {
        public final FrameRenderer pageLayout;
        public final TemplateRenderer templatesCoordinator;
        public final View videoView;

        public FeedItemViewHolder(View view, TemplateRenderer templateRenderer) {
            super(view);
            this.templatesCoordinator = templateRenderer;
            View findViewById = view.findViewById(R.id.iv_video);
            this.videoView = findViewById;
            // The cast needs the item layout to hold page_view_layout as a FrameRenderer.
            View findViewById2 = view.findViewById(R.id.page_view_layout);
            this.pageLayout = (FrameRenderer) findViewById2;
        }
    }
}
