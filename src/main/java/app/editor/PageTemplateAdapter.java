/*
 * List adapter for a template reorder screen. It shows one row per template and always ends with
 * one extra "add page" row. The item list sits in an observable delegate: assigning a new list
 * calls notifyDataSetChanged(). Row kinds come from getItemViewType(), where 0 is a template row
 * and 1 is the trailing add row. onCreateViewHolder() inflates the matching layout.
 * onBindViewHolder() fills only template rows, and passes each row's delete button the
 * constructor's delete callback together with that row's template.
 */
package app.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ViewClickHandler;
import app.fonts.SelectionClickListener;
import app.model.Template;

import com.quadatro.app.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class PageTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Property reference handed to the items delegate on every get, at index 0.
     */
    public static final KProperty<?>[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageTemplateAdapter.class), "items", "getItems()Ljava/util/List;"))};

    static {
        new Companion(null);
    }

    public final Function0<Unit> addTemplateClick;
    public final Function1<Template, Unit> deleteTemplateCallback;
    /**
     * Holds the template list, which starts as an empty list.
     */
    public final ReadWriteProperty itemsDelegate;

    public PageTemplateAdapter(Function0<Unit> addTemplateClick, Function1<? super Template, Unit> deleteTemplateCallback) {
        Intrinsics.checkNotNullParameter(addTemplateClick, "addTemplateClick");
        Intrinsics.checkNotNullParameter(deleteTemplateCallback, "deleteTemplateCallback");
        this.addTemplateClick = addTemplateClick;
        this.deleteTemplateCallback = (Function1<Template, Unit>) deleteTemplateCallback;
        // Any change of the item list refreshes the whole adapter.
        this.itemsDelegate = new ObservableProperty<List<Template>>(CollectionsKt.emptyList()) {
            @Override
            protected void afterChange(KProperty<?> kProperty, List<Template> oldValue, List<Template> newValue) {
                Intrinsics.checkNotNullParameter(kProperty, "property");
                PageTemplateAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Code elsewhere reorders the list returned here in place, so it must be a list that supports
     * element replacement.
     */
    public final List<Template> getItems() {
        return (List) this.itemsDelegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public int getItemViewType(int i) {
        // The last position is the add row. With 3 items the count is 4: positions 0 to 2 give
        // type 0, and position 3 gives type 1. When the list is empty, the single position 0 gives
        // type 1.
        return getItems().isEmpty() ? 1 : i == getItems().size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The +1 is the trailing add row, so the count is never zero.
        return getItems().size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 0 is a template row. Every other type falls through to the add row, whose click
        // handler receives this adapter.
        if (viewType == TemplateViewHolder.viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_reorder, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inflate(R.layout.item_template_reorder, parent, false)");
            return new TemplateViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_add_page, parent, false);
        inflate2.setOnClickListener(new ViewClickHandler(this));
        return new AddPageViewHolder(inflate2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Add-row holders have nothing to bind, so they return early. This keeps getItems().get(i)
        // from running at index size, which would be out of range.
        TemplateViewHolder templateViewHolder = viewHolder instanceof TemplateViewHolder ? (TemplateViewHolder) viewHolder : null;
        if (templateViewHolder == null) {
            return;
        }
        templateViewHolder.bind(getItems().get(i), this.deleteTemplateCallback);
    }

    public static final class TemplateViewHolder extends RecyclerView.ViewHolder {
        /**
         * Must match the value getItemViewType() returns for template rows.
         */
        public static final int viewType = 0;
        public final TextView titleView;
        public final ImageView deleteButton;

        public TemplateViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_template);
            this.deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
        }

        public final void bind(Template template, Function1<? super Template, Unit> deleteTemplateCallback) {
            Intrinsics.checkNotNullParameter(template, "template");
            Intrinsics.checkNotNullParameter(deleteTemplateCallback, "deleteTemplateCallback");
            this.titleView.setText(template.getTitle());
            // A new listener is set on each bind, so a recycled row deletes the template it
            // currently shows.
            this.deleteButton.setOnClickListener(new SelectionClickListener(deleteTemplateCallback, template));
        }
    }

    public static final class AddPageViewHolder extends RecyclerView.ViewHolder {
        public AddPageViewHolder(View view) {
            super(view);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
