/*
 * Shows FAQ entries in a RecyclerView list adapter and picks a view holder by item type.
 * ExpandableFaqItem entries get an expandable view showing the question and answer, with a click
 * listener on its header. Other items get a plain question row that is clickable as a whole. Both
 * listeners are given the adapter and the item, and the adapter holds the caller's selection
 * callback. Diffing keys items by index, then compares index, question text and answer resource.
 */
package app.faq;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ExpandableFaqItem;
import app.model.FaqItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FaqAdapter extends ListAdapter<FaqItem, FaqAdapter.FaqViewHolder> {
    private static final int VIEW_TYPE_SIMPLE = 0;
    private static final int VIEW_TYPE_TOGGLABLE = 1;

    static {
        new FaqAdapterCompanion(null);
    }

    /**
     * Selection callback from the owner; the click listeners created in bind receive this adapter,
     * through which it can be reached.
     */
    public final Function1<FaqItem, Unit> onFaqItemSelected;

    public static final class FaqAdapterCompanion {
        public FaqAdapterCompanion() {
        }

        public FaqAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public FaqAdapter(Function1<? super FaqItem, Unit> function1) {
        super(new FaqItemDiffCallback());
        Intrinsics.checkNotNullParameter(function1, "onFaqItemSelected");
        this.onFaqItemSelected = (Function1<FaqItem, Unit>) function1;
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the i that onCreateViewHolder switches on. For example, an
        // ExpandableFaqItem at position 3 yields 1 and gets a FaqItemExpandableView.
        return getItem(position) instanceof ExpandableFaqItem ? VIEW_TYPE_TOGGLABLE : VIEW_TYPE_SIMPLE;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Views are built in code with the parent's context, not inflated into the parent; any
        // type other than 1 falls back to the plain row.
        return i == VIEW_TYPE_TOGGLABLE ? new FaqExpandableViewHolder(new FaqItemExpandableView(viewGroup.getContext())) : new FaqTextViewHolder(new FaqItemView(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(FaqViewHolder faqViewHolder, int i) {
        Intrinsics.checkNotNullParameter(faqViewHolder, "holder");
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        faqViewHolder.bind((FaqItem) item);
    }

    public final class FaqExpandableViewHolder extends FaqViewHolder {
        public static final int viewType = 0;

        public FaqExpandableViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        @Override
        public void bind(FaqItem faqItem) {
            // itemView is the FaqItemExpandableView that onCreateViewHolder created for this
            // holder type.
            FaqItemExpandableView faqItemExpandableView = (FaqItemExpandableView) this.itemView;
            FaqAdapter faqAdapter = FaqAdapter.this;
            faqItemExpandableView.setQuestionText(faqItem.getQuestionText());
            faqItemExpandableView.setAnswerResId(faqItem.getAnswerResId());
            // A fresh listener is attached on every bind, replacing the one for the item this
            // recycled view showed before, so clicks act on the current item.
            faqItemExpandableView.getHeaderView().setOnClickListener(new FaqExpandClickListener(faqItemExpandableView, faqAdapter, faqItem));
        }
    }

    public final class FaqTextViewHolder extends FaqViewHolder {
        public static final int viewType = 0;

        public FaqTextViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        @Override
        public void bind(FaqItem faqItem) {
            FaqItemView faqItemView = (FaqItemView) this.itemView;
            FaqAdapter faqAdapter = FaqAdapter.this;
            faqItemView.setQuestionText(faqItem.getQuestionText());
            // Here the whole row takes the click, while the expandable row listens only on its
            // header.
            faqItemView.setOnClickListener(new FaqRowClickListener(faqAdapter, faqItem));
        }
    }

    public static final class FaqItemDiffCallback extends DiffUtil.ItemCallback<FaqItem> {
        @Override
        public boolean areItemsTheSame(FaqItem faqItem, FaqItem faqItem2) {
            Intrinsics.checkNotNullParameter(faqItem, "oldItem");
            Intrinsics.checkNotNullParameter(faqItem2, "newItem");
            // Identity is the index alone, so two items with equal index count as the same row
            // even if their text differs; areContentsTheSame then decides whether to rebind.
            return faqItem.getIndex() == faqItem2.getIndex();
        }

        @Override
        public boolean areContentsTheSame(FaqItem faqItem, FaqItem faqItem2) {
            Intrinsics.checkNotNullParameter(faqItem, "oldItem");
            Intrinsics.checkNotNullParameter(faqItem2, "newItem");
            // Example: same index and question but a changed answer id gives false, so the row is
            // rebound.
            return faqItem.getIndex() == faqItem2.getIndex() && Intrinsics.areEqual(faqItem.getQuestionText(), faqItem2.getQuestionText()) && faqItem.getAnswerResId() == faqItem2.getAnswerResId();
        }
    }

    public static abstract class FaqViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each subclass fills its own view from the item and installs its click listener.
         */
        public abstract void bind(FaqItem faqItem);

        public FaqViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
