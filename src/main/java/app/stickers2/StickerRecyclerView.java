/*
 * Builds a sticker picker grid entirely in code. The main constructor creates a StickerAdapter
 * with the given click callbacks, gives the view an id, margins and match-parent ConstraintLayout
 * params, and lays it out in four columns where the add-sticker button takes a whole row. The
 * shorter constructors fill in no-op callbacks, null attributes and style 0. submitStickers wraps
 * each CustomSticker in a StickerListItem and appends the button before handing the list to the
 * adapter.
 */
package app.stickers2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.CustomSticker;

import com.quadatro.app.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This view is a [StickerAdapter] encapsulated into a recycler view
 * with constraint layout params set at runtime.
 */
public final class StickerRecyclerView extends RecyclerView {

    /**
     * Created in the constructor and used both as this view's adapter and by the span lookup to
     * read view types.
     */
    public final StickerAdapter stickerAdapter;

    public StickerRecyclerView(
            @NonNull Function1<? super CustomSticker, Unit> onStickerClicked,
            @NonNull Function0<Unit> onAddStickerClicked,
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(onStickerClicked, "onStickerClicked");
        Intrinsics.checkNotNullParameter(onAddStickerClicked, "onAddStickerClicked");
        Intrinsics.checkNotNullParameter(context, "context");
        stickerAdapter = new StickerAdapter(
                context, onStickerClicked, onAddStickerClicked);

        // A view built in code has no id otherwise; this gives ConstraintLayout constraints and
        // findViewById something to refer to.
        setId(R.id.rv_stickers);

        // The same dimension the adapter subtracts twice from the screen width, so cell sizes
        // account for these side margins.
        int margin = getResources().getDimensionPixelSize(R.dimen.giphy_search_margin);

        // -1 is MATCH_PARENT for both width and height.
        ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(-1, -1);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        setAdapter(stickerAdapter);

        // Four spans per row, matching the adapter's width divided by 4.15 so four cells fit.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        // the add sticker button spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                StickerAdapter adapter = StickerRecyclerView.this.stickerAdapter;
                // The add button (type 1) takes all 4 spans and each sticker 1; for example, 6
                // stickers fill a row of 4, then a row of 2, and the button moves to a third row
                // because it cannot fit beside them.
                return adapter.getItemViewType(position) == 1 ? 4 : 1;
            }
        });
        setLayoutManager(layoutManager);
    }

    public StickerRecyclerView(
            @NonNull Function1<? super CustomSticker, Unit> onStickerClicked,
            @NonNull Function0<Unit> onAddStickerClicked,
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) {
        this(onStickerClicked, onAddStickerClicked, context, attrs, 0);
    }

    public StickerRecyclerView(
            @NonNull Function1<? super CustomSticker, Unit> onStickerClicked,
            @NonNull Function0<Unit> onAddStickerClicked,
            @NonNull Context context
    ) {
        this(onStickerClicked, onAddStickerClicked, context, null);
    }

    public StickerRecyclerView(
            @NonNull Function1<? super CustomSticker, Unit> onStickerClicked,
            @NonNull Context context
    ) {
        // Uses the no-op handler for the add button.
        this(onStickerClicked, DefaultAddStickerHandler.INSTANCE, context);
    }

    public StickerRecyclerView(@NonNull Context context) {
        // Uses no-op handlers for both callbacks.
        this(DefaultStickerClickHandler.INSTANCE, context);
    }

    /**
     * Empty input yields a list holding only the add button, and the button always comes last,
     * keeping it at the end of the grid.
     */
    public final void submitStickers(@NonNull List<CustomSticker> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Initial capacity equals items.size(); the 10 applies only to non-collections, which a
        // List never is.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (CustomSticker myLogo : items) {
            destination.add(new StickerListItem.StickerItem(myLogo));
        }
        List sticker = CollectionsKt.toMutableList(destination);
        // Appends the shared INSTANCE, so the diff callback sees the same button object on every
        // submission and keeps that row.
        sticker.add(StickerListItem.AddStickerButton.INSTANCE);

        // ListAdapter diffs this list against the current one; null means no callback runs once
        // the update is committed.
        stickerAdapter.submitList(sticker, null);
    }

    // Kotlin default-arguments constructor: bits of mask select the default values
    public StickerRecyclerView(
            Function1 onStickerClicked,
            Function0 onAddStickerClicked,
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 1 replaces the sticker callback, 2 the add callback, 8 attrs and 0x10 defStyleAttr,
        // while context has no default; e.g. mask 0x1A gives the no-op add handler, null attrs and
        // style 0 but keeps the given sticker callback.
        this((mask & 1) != 0 ? DefaultStickerClickHandler.INSTANCE : onStickerClicked,
                (mask & 2) != 0 ? DefaultAddStickerHandler.INSTANCE : onAddStickerClicked,
                context,
                (mask & 8) != 0 ? null : attrs,
                (mask & 0x10) != 0 ? 0 : defStyleAttr);
    }

    /**
     * No-op add-button callback: invoke returns Unit and does nothing else.
     */
    public static final class DefaultAddStickerHandler extends Lambda implements Function0 {
        public static final StickerRecyclerView.DefaultAddStickerHandler INSTANCE = new StickerRecyclerView.DefaultAddStickerHandler();

        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }

        public DefaultAddStickerHandler() {
            super(0);
        }
    }

    /**
     * No-op sticker callback: invoke only casts its argument to CustomSticker and checks it is
     * non-null, so any other argument type throws ClassCastException.
     */
    public static final class DefaultStickerClickHandler extends Lambda implements Function1 {
        public static final StickerRecyclerView.DefaultStickerClickHandler INSTANCE = new StickerRecyclerView.DefaultStickerClickHandler();

        @Override
        public Object invoke(Object o) {
            Intrinsics.checkNotNullParameter((CustomSticker) o, "it");
            return Unit.INSTANCE;
        }

        public DefaultStickerClickHandler() {
            super(1);
        }
    }
}
