/*
 * Shows stickers in a grid followed by an add-sticker button, turning StickerListItem entries into
 * two kinds of rows. getItemViewType maps each item to view type 0 or 1, onCreateViewHolder
 * inflates a square sticker cell or the button for that type, and onBindViewHolder loads the
 * sticker image and wires its click. The list comes from ListAdapter, compared by
 * StickerDiffCallback, and StickerRecyclerView relies on type 1 to give the button a full row.
 */
package app.stickers2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.MediaUtils;
import app.sticker.CustomSticker;

import com.quadatro.app.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.ContextUtils;

/**
 * Recycler view adapter with sticker list view's item
 */
public final class StickerAdapter extends ListAdapter<StickerListItem, StickerAdapter.StickerViewHolder> {

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }

    /**
     * Same value as StickerHolder.VIEW_TYPE, which getItemViewType returns for sticker rows.
     */
    public static final int TYPE_STICKER = 0;

    static {
        new Companion(null);
    }

    public final LayoutInflater inflater;
    /**
     * Side length in pixels of each square sticker cell, computed once in the constructor from the
     * screen width.
     */
    public final int itemSize;
    /**
     * Receives the sticker whose cell was tapped; attached anew on each bind.
     */
    public final Function1<CustomSticker, Unit> onStickerClicked;
    public final Function0<Unit> onAddStickerClicked;

    /**
     * Common holder type so one adapter can return either row kind; it keeps no views itself.
     */
    public abstract static class StickerViewHolder extends RecyclerView.ViewHolder {
        public StickerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public static final class AddStickerHolder extends StickerViewHolder {
        public AddStickerHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public static final class StickerHolder extends StickerViewHolder {
        public static final int VIEW_TYPE = 0;

        public final ImageView imageView;

        public StickerHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");

            // Looks the image view up once at creation so every later bind reuses it.
            View findViewById = view.findViewById(R.id.iv_sticker);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_sticker)");
            imageView = (ImageView) findViewById;
        }
    }

    /**
     * Reads the item from the current list; anything that is neither a StickerItem nor the add
     * button throws NoWhenBranchMatchedException.
     */
    @Override
    public int getItemViewType(int position) {
        StickerListItem item = getCurrentList().get(position);
        if (item instanceof StickerListItem.StickerItem) {
            return StickerHolder.VIEW_TYPE;
        }
        if (item instanceof StickerListItem.AddStickerButton) {
            // 1 marks the add button; StickerRecyclerView's span lookup compares against the same
            // literal, so both must change together.
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        // Any type other than 0 gets the button layout, so only the 0 and 1 produced by
        // getItemViewType are expected here.
        if (viewType == StickerHolder.VIEW_TYPE) {
            view = inflater.inflate(R.layout.item_sticker, parent, false);
            // Replaces the inflated layout size so every cell is itemSize by itemSize, for example
            // 248 by 248.
            view.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            return new StickerHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_sticker_button, parent, false);
            // The button's listener is set once here, since onBindViewHolder never touches button
            // rows.
            view.findViewById(R.id.tv_add_sticker)
                    .setOnClickListener(new StickerClickHandler(this));
            return new AddStickerHolder(view);
        }
    }

    /**
     * Binds only when the item is a StickerItem and the holder is a StickerHolder; button rows are
     * left as created.
     */
    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        StickerListItem item = getCurrentList().get(position);
        StickerListItem.StickerItem stickerItem = null;
        if (item instanceof StickerListItem.StickerItem) {
            stickerItem = (StickerListItem.StickerItem) item;
        }
        if (stickerItem != null) {
            CustomSticker customSticker = stickerItem.sticker;
            StickerHolder holder2 = holder instanceof StickerHolder ? (StickerHolder) holder : null;
            if (holder2 != null) {
                Function1<CustomSticker, Unit> onStickerClicked = this.onStickerClicked;
                Intrinsics.checkNotNullParameter(customSticker, "customSticker");
                Intrinsics.checkNotNullParameter(onStickerClicked, "onStickerClicked");

                // Requests the image at the sticker's path, scaled with centerInside, into the
                // holder's image view.
                MediaUtils.retrieveManagerForView(holder2.imageView)
                        .load(customSticker.path)
                        .centerInside().into(holder2.imageView);

                // The listener is replaced on each bind so a recycled cell reports the sticker it
                // shows now, not the one it showed before.
                holder2.itemView.setOnClickListener(
                        new StickerClickHandler(onStickerClicked, customSticker));
            }
        }
    }

    /**
     * The unchecked cast holds because the callback is only ever invoked with a CustomSticker.
     */
    @SuppressWarnings("unchecked")
    public StickerAdapter(Context context, Function1<? super CustomSticker, Unit> onStickerClicked, Function0<Unit> onAddStickerClicked) {
        super(new StickerDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onStickerClicked, "onStickerClicked");
        Intrinsics.checkNotNullParameter(onAddStickerClicked, "onAddStickerClicked");
        this.onStickerClicked = (Function1<CustomSticker, Unit>) onStickerClicked;
        this.onAddStickerClicked = onAddStickerClicked;
        inflater = LayoutInflater.from(context);

        // Cells are a bit narrower than a quarter of the usable width so four fit per row; e.g.
        // width 1080 and margin 24 give (1080 - 48) / 4.15 = 248.67, truncated to 248.
        itemSize = (int) ((ContextUtils.screenWidth(context)
                - context.getResources().getDimensionPixelSize(R.dimen.giphy_search_margin) * 2) / 4.15);
    }
}
