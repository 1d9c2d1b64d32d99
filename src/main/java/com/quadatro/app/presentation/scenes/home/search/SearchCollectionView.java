/*
 * A search header built entirely in code, with a round back button, a single-line search field
 * with a clear icon inside its end, and a horizontal tag list below, all placed by one
 * ConstraintSet. Typing is exposed through a lazily created flow of text changes, debounced by 300
 * ms and passed through SearchQueryCollector. Picking a tag in the adapter moves the highlight to
 * it, records it as selectedTag and writes its value into the field. clearSelectionIfChanged later
 * drops that highlight once the search text no longer equals the tag's value. Hosts supply the tag
 * list with setTags and a back callback with setOnBackPressed.
 */
package com.quadatro.app.presentation.scenes.home.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import adapter.TagAdapter;
import adapter.TagItemDecoration;
import app.ui.media.WidgetExtensionsKt;
import app.editor.items.Tag;
import query.SearchClickListener;
import query.SearchQueryCollector;
import app.search.SearchQueryFlow;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.home.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.Iterator;
import java.util.List;

public final class SearchCollectionView extends ConstraintLayout {
    public final EditText searchField;
    public final ImageView clearButton;
    public final ImageView backButton;

    public final RecyclerView tagsList;
    public final TagAdapter tagsAdapter;

    /**
     * Null until setOnBackPressed is called.
     */
    public Function0<Unit> onBackPressedListener;

    /**
     * The tag currently highlighted, or null. TagSelectionHandler sets it and
     * clearSelectionIfChanged clears it.
     */
    public Tag selectedTag;

    /**
     * Lazy, so the flow is built on the first getSearchFlow call; by then searchField, which it
     * captures, has been assigned.
     */
    public final Lazy searchFlow;

    /**
     * Both shorter constructors pass null attributes and style 0 on to the three-argument
     * constructor, which does all the building.
     */
    public SearchCollectionView(Context context) {
        this(context, null, 0);
    }

    public SearchCollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter is created first with a handler bound to this view, so a tag click runs
        // TagSelectionHandler.invoke.
        this.tagsAdapter = new TagAdapter(new TagSelectionHandler(this));
        final Resources resources = getResources();
        final int backButtonSize = resources.getDimensionPixelSize(com.quadatro.app.R.dimen.back_button_size);
        Drawable backgroundDrawable = resources.getDrawable(R.drawable.background_circle_gray, null);
        Drawable backIconDrawable = resources.getDrawable(R.drawable.ic_back, null);
        @ColorInt int iconTintColor = resources.getColor(R.color.colorAccent, null);
        this.backButton = new ImageView(getContext());
        this.backButton.setId(R.id.iv_back_button);
        // Square back button, back_button_size wide and high.
        this.backButton.setLayoutParams(new ConstraintLayout.LayoutParams(backButtonSize, backButtonSize));
        this.backButton.setBackground(backgroundDrawable);
        this.backButton.setImageDrawable(backIconDrawable);
        this.backButton.setScaleType(ImageView.ScaleType.CENTER);
        this.backButton.setImageTintList(ColorStateList.valueOf(iconTintColor));

        Drawable searchBarBackground = resources.getDrawable(R.drawable.background_search_bar, null);
        @ColorInt int textColor = resources.getColor(R.color.text_color_black, null);
        int barPadding = resources.getDimensionPixelSize(com.quadatro.app.R.dimen.search_bar_padding);
        int iconSize = resources.getDimensionPixelSize(R.dimen.search_icon_size);
        float textSize = resources.getDimension(R.dimen.search_bar_text_size);
        int textMargin = resources.getDimensionPixelSize(R.dimen.search_bar_text_margin);
        this.searchField = new EditText(getContext());
        this.searchField.setId(R.id.et_search);
        // A size of 0 means "match constraints" in ConstraintLayout. The field's width is the span
        // between the back button and the parent end, and its height matches the back button,
        // through the constraints set below.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        // The end padding reserves room for the clear icon drawn over the field's end: the icon
        // size plus the text margin, for example 24 + 8 = 32 px.
        this.searchField.setPadding(barPadding, 0, iconSize + textMargin, 0);
        this.searchField.setLayoutParams(layoutParams);
        this.searchField.setBackground(searchBarBackground);
        this.searchField.setHint(R.string.search);
        this.searchField.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.searchField.setMaxLines(1);
        this.searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        // Together with the plain text input type and one line, the keyboard shows a Done action
        // instead of inserting newlines.
        this.searchField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.searchField.setTextColor(textColor);
        this.searchField.setHintTextColor(textColor);

        @DrawableRes final int clearButtonRes = R.drawable.ic_close;
        int margin = resources.getDimensionPixelSize(R.dimen.search_bar_text_margin);
        int padding = resources.getDimensionPixelSize(R.dimen.search_bar_icon_padding);
        Drawable clearIconDrawable = resources.getDrawable(clearButtonRes, null);

        this.clearButton = new ImageView(getContext());
        this.clearButton.setId(R.id.iv_clear);
        ConstraintLayout.LayoutParams clearButtonLayout = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        this.clearButton.setPadding(margin, padding, margin, padding);
        this.clearButton.setLayoutParams(clearButtonLayout);
        this.clearButton.setImageDrawable(clearIconDrawable);
        this.clearButton.setImageTintList(ColorStateList.valueOf(textColor));
        // The clear button's listener is created with argument 1, while the back button's listener
        // uses 0.
        this.clearButton.setOnClickListener(new SearchClickListener(this, 1));

        int tagSize = resources.getDimensionPixelSize(R.dimen.search_bar_height);
        this.tagsList = new RecyclerView(getContext());
        this.tagsList.setId(R.id.rv_tags);
        // The tag row is as tall as the search bar height.
        ConstraintLayout.LayoutParams rvParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                tagSize
        );
        this.tagsList.setLayoutParams(rvParams);
        // Horizontal and not reversed, so tags scroll left to right in adapter order.
        this.tagsList.setLayoutManager(new LinearLayoutManager(this.tagsList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.tagsList.addItemDecoration(new TagItemDecoration(this.tagsList.getContext()));
        this.tagsList.setAdapter(tagsAdapter);

        this.searchFlow = LazyKt.lazy(new Function0<Flow<String>>() {
            @Override
            public Flow<String> invoke() {
                // Text changes are debounced by 300 ms, so only a pause in typing emits. Typing
                // "cat" quickly emits once, with "cat", 300 ms after the last key. flowOn(Main)
                // applies to the upstream text watching and debounce, which keeps the EditText
                // access on the main thread. The onEach collector runs in the context of whoever
                // collects the flow.
                return FlowKt.onEach(
                        FlowKt.flowOn(
                                new SearchQueryFlow(
                                        FlowKt.debounce(WidgetExtensionsKt.textChanges(searchField), 300L)
                                ),
                                Dispatchers.getMain()),
                        new SearchQueryCollector(SearchCollectionView.this)
                );
            }
        });

        // The children must be added before ConstraintSet.clone(this), because clone copies the
        // constraints of the children present at that moment and applyTo only affects those
        // children.
        addView(backButton);
        addView(searchField);
        addView(clearButton);
        addView(tagsList);

        int marginTop = resources.getDimensionPixelSize(R.dimen.search_bar_margin_top);
        int marginSide = resources.getDimensionPixelOffset(R.dimen.search_bar_margin_side);
        int smallMargin = resources.getDimensionPixelSize(R.dimen.search_bar_text_margin);
        final ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(this.backButton.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, marginSide);
        set.connect(this.backButton.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginTop);
        set.connect(this.searchField.getId(), ConstraintSet.TOP, this.backButton.getId(), ConstraintSet.TOP);
        set.connect(this.searchField.getId(), ConstraintSet.BOTTOM, this.backButton.getId(), ConstraintSet.BOTTOM);
        // The gap between the back button and the field is half the side margin; a 16 px side
        // margin gives 8 px.
        set.connect(this.searchField.getId(), ConstraintSet.START, this.backButton.getId(), ConstraintSet.END, marginSide / 2);
        set.connect(this.searchField.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, marginSide);
        set.connect(this.clearButton.getId(), ConstraintSet.TOP, this.searchField.getId(), ConstraintSet.TOP);
        set.connect(this.clearButton.getId(), ConstraintSet.BOTTOM, this.searchField.getId(), ConstraintSet.BOTTOM);
        // The clear icon sits inside the field's end, inset by the text margin.
        set.connect(this.clearButton.getId(), ConstraintSet.END, this.searchField.getId(), ConstraintSet.END, smallMargin);
        // The tag row hangs marginTop below the field and is inset by marginSide from the field's
        // start and end, not from the parent.
        set.connect(this.tagsList.getId(), ConstraintSet.TOP, this.searchField.getId(), ConstraintSet.BOTTOM, marginTop);
        set.connect(this.tagsList.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, marginTop);
        set.connect(this.tagsList.getId(), ConstraintSet.START, this.searchField.getId(), ConstraintSet.START, marginSide);
        set.connect(this.tagsList.getId(), ConstraintSet.END, this.searchField.getId(), ConstraintSet.END, marginSide);
        set.applyTo(this);
        // The back button's listener is attached only after layout is complete.
        backButton.setOnClickListener(new SearchClickListener(this,0));
    }

    /**
     * Clear selection if a tag has been selected and user modifies the search text.
     */
    public final void clearSelectionIfChanged(String query) {
        // If the query still equals the selected tag's value, the method returns early and the
        // highlight stays. For example, with tag "cats" selected, the query "cats" keeps it and
        // "cat" clears it.
        final Tag selectedTag = this.selectedTag;
        if (selectedTag != null) {
            if (Intrinsics.areEqual(query, selectedTag.value)) {
                return;
            }
            selectedTag.selected = false;
            // The adapter is told which row changed so only that tag is redrawn without its
            // highlight.
            int tagIndex = tagsAdapter.getItems().indexOf(selectedTag);
            tagsAdapter.notifyItemChanged(tagIndex);
            this.selectedTag = null;
        }
    }

    public final Function0<Unit> getOnBackPressed() {
        return onBackPressedListener;
    }

    public final Flow<String> getSearchFlow() {
        // The Lazy holds the flow built in the constructor's initializer; the first call here
        // creates it.
        return (Flow<String>) searchFlow.getValue();
    }

    public final void setOnBackPressed(Function0<Unit> onBackPressed) {
        this.onBackPressedListener = onBackPressed;
    }

    public final void setTags(List<Tag> tags) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        // The adapter's items are replaced; selectedTag is left as it was.
        tagsAdapter.setItems(tags);
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Callback given to the tag adapter. It moves the single highlight to the clicked tag and
     * copies its value into the search field.
     */
    final class TagSelectionHandler extends FunctionReference implements Function1<Tag, Unit> {
        TagSelectionHandler(SearchCollectionView searchCollectionView) {
            super(1, searchCollectionView, SearchCollectionView.class, "onTagSelected", "onTagSelected(Lcom/quadatro/app/domain/model/items/Tag;)V", 0);
        }

        @Override
        public final Unit invoke(Tag p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            Tag selected = null;
            List<Tag> tags = SearchCollectionView.this.tagsAdapter.getItems();
            Iterator<Tag> tagIterator = tags.iterator();
            // A linear scan that stops at the first tag marked selected, so at most one previous
            // selection is cleared.
            while (true) {
                if (!tagIterator.hasNext()) {
                    break;
                }
                Object nextTag = tagIterator.next();
                final Tag tag = (Tag)nextTag;
                if (tag.selected) {
                    selected = tag;
                    break;
                }
            }
            final Tag selectedTag = selected;
            // The old selection is cleared before the new one is set. If the clicked tag was
            // already selected, it is cleared and then selected again, and its row is notified
            // twice.
            if (selectedTag != null) {
                selectedTag.selected = false;
                int idx = tags.indexOf(selectedTag);
                SearchCollectionView.this.tagsAdapter.notifyItemChanged(idx);
            }
            p0.selected = true;
            int idx2 = tags.indexOf(p0);
            SearchCollectionView.this.tagsAdapter.notifyItemChanged(idx2);
            // The tag is recorded before setText, so clearSelectionIfChanged, when handed this
            // same text, returns early and keeps the highlight.
            SearchCollectionView.this.selectedTag = p0;
            SearchCollectionView.this.searchField.setText(p0.value);
            // Places the cursor at the end of the inserted tag text so further typing appends to
            // it.
            SearchCollectionView.this.searchField.setSelection(p0.value.length());
            return Unit.INSTANCE;
        }
    }
}
