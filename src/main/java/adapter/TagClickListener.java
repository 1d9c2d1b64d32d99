package adapter;

import android.view.View;

import app.editor.items.Tag;

import kotlin.jvm.functions.Function1;

/**
 * A tag chip's click (the tag branch of app.fonts.SelectionClickListener): hands the tag to the
 * callback.
 */
public final class TagClickListener implements View.OnClickListener {
    public final Function1<? super Tag, ?> onTagSelected;
    public final Tag tag;

    public TagClickListener(Function1<? super Tag, ?> onTagSelected, Tag tag) {
        this.onTagSelected = onTagSelected;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        this.onTagSelected.invoke(this.tag);
    }
}
