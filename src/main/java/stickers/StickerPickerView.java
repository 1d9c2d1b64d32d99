/*
 * Full-size ConstraintLayout that shows proprietary stickers in a four-column grid. The
 * constructor lazily creates a StickersAdapter and a RecyclerView, pins the RecyclerView to all
 * four parent edges and attaches a GridLayoutManager. Header and placeholder rows span the full
 * width. setStickers replaces the adapter's list, which redraws the grid. A sticker click goes
 * through StickerClickHandler to onStickerSelected.
 */
package stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.List;

import app.model.Sticker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.sticker.ProprietarySticker;

import ui.ContextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StickerPickerView extends ConstraintLayout {
    /**
     * Created on first getRecyclerView call, which happens in the constructor at addView.
     */
    public final Lazy recyclerViewDelegate;
    /**
     * Created on first getStickersAdapter call; in the constructor that is setAdapter, and
     * layout-time span lookups reuse the same instance.
     */
    public final Lazy stickersAdapterDelegate;
    /**
     * Null until a caller sets it; clicks before then are ignored.
     */
    public Function1<? super Sticker, Unit> onStickerSelected;
    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerViewDelegate.getValue();
    }
    private final StickersAdapter getStickersAdapter() {
        return (StickersAdapter) this.stickersAdapterDelegate.getValue();
    }
    public final Function1<Sticker, Unit> getOnStickerSelected() {
        return (Function1<Sticker, Unit>) this.onStickerSelected;
    }
    public final void setOnStickerSelected(Function1<? super Sticker, Unit> function1) {
        this.onStickerSelected = function1;
    }
    public final void setStickers(List<ProprietarySticker> stickers) {
        Intrinsics.checkNotNullParameter(stickers, "stickers");
        StickersAdapter stickersAdapter = getStickersAdapter();
        
        // Assigning through the delegate fires its afterChange, so every call triggers
        // notifyDataSetChanged, even with the same list.
        Intrinsics.checkNotNullParameter(stickers, "<set-?>");
        stickersAdapter.itemsDelegate.setValue(stickersAdapter, StickersAdapter.PROPERTIES[0], stickers);
    }

    public StickerPickerView(Context context) {
        // Mask 6 sets bits 2 and 4, so the delegating constructor uses a null AttributeSet and
        // defStyle 0.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public StickerPickerView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given AttributeSet and only defaults defStyle to 0.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public StickerPickerView(Context context, AttributeSet attributeSet, int defStyle, int $mask0, DefaultConstructorMarker $constructor_marker) {
        this(context, ($mask0 & 2) != 0 ? null : attributeSet, ($mask0 & 4) != 0 ? 0 : defStyle);
    }

    public StickerPickerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        // Four columns fit into the width left after the side margins.
        this.stickersAdapterDelegate = LazyKt.lazy(() -> {
            // Example: a 1080 px screen and a 16 px margin give (1080 − 32) / 4.15 ≈ 252.5,
            // truncated to 252 px per square cell. Dividing by 4.15 rather than 4 leaves a little
            // slack in each row.
            double itemSize = (ContextUtils.getScreenWidth(context)
                    - getResources().getDimensionPixelSize(R.dimen.giphy_search_margin) * 2) / 4.15d;
            return new StickersAdapter(context, (int) itemSize, new StickerClickHandler(this));
        });
        this.recyclerViewDelegate = LazyKt.lazy(() -> {
            RecyclerView $this$apply = new RecyclerView(context);
            
            $this$apply.setId(R.id.rv_proprietary_stickers);
            int dimensionPixelSize = $this$apply.getResources().getDimensionPixelSize(R.dimen.giphy_search_margin);
            // -1 is MATCH_PARENT; the same margin on every side matches the width subtracted in
            // the cell-size formula.
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(-1, -1);
            params.setMargins(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            $this$apply.setLayoutParams(params);
            return $this$apply;
        });
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The RecyclerView must be a child before ConstraintSet.clone, so its id appears in the
        // cloned set.
        addView(getRecyclerView());
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(this);
        // Anchors 3, 6, 7 and 4 are TOP, START, END and BOTTOM; target 0 is the parent. The
        // RecyclerView is tied to every edge of this view.
        constraintSet.connect(getRecyclerView().getId(), 3, 0, 3);
        constraintSet.connect(getRecyclerView().getId(), 6, 0, 6);
        constraintSet.connect(getRecyclerView().getId(), 7, 0, 7);
        constraintSet.connect(getRecyclerView().getId(), 4, 0, 4);
        constraintSet.getConstraint(getRecyclerView().getId()).layout.heightDefault = 0;
        constraintSet.applyTo(this);
        setConstraintSet(null);
        requestLayout();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        
        // Headers and hidden entries take the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getStickersAdapter().getItemViewType(position);
                if (viewType == 0 || viewType == 1) {
                    return 4;
                }
                // Sticker cells take one of the four spans, so four stickers share a row.
                return 1;
            }
        });
        getRecyclerView().setLayoutManager(gridLayoutManager);
        // This is the first adapter access, so the lazy cell-size computation runs here, once the
        // view has a context and resources.
        getRecyclerView().setAdapter(getStickersAdapter());
    }
}
