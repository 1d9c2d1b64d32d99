/*
 * RecyclerView adapter that shows each EditorItem of the layers list as one row holding its type
 * name. The list lives in an observable delegate: assigning a new list triggers a full
 * notifyDataSetChanged. In-place changes, such as the swaps made by the sheet's drag handler, do
 * not trigger it, so code that mutates the list must notify the adapter itself. PROPERTIES holds
 * the reflection handle the delegate needs on each read.
 */
package app.layers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.items.EditorItem;

import com.quadatro.app.R;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class LayersAdapter extends RecyclerView.Adapter<LayersAdapter.ViewHolder> {
  public static final KProperty[] PROPERTIES;

  public final ReadWriteProperty items;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // RecyclerView supplies a position within 0..getItemCount()-1 of the current list.
    EditorItem item = (EditorItem)this.getItems().get(position);
    Intrinsics.checkNotNullParameter(item, "item");
    holder.nameText.setText(item.getTypeName());
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layers_list, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new ViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return this.getItems().size();
  }

  public final List<EditorItem> getItems() {
    return (List)this.items.getValue(this, PROPERTIES[0]);
  }

  public LayersAdapter() {
    // The list starts empty, so getItemCount returns 0 until a list is assigned.
    List<EditorItem> initialValue = (List)EmptyList.INSTANCE;
    this.items = new ListProperty(initialValue);
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;

    public ViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      // The row layout must contain a view with id tv_name; if it doesn't, findViewById returns
      // null and the not-null check throws.
      View nameView = view.findViewById(R.id.tv_name);
      Intrinsics.checkNotNullExpressionValue(nameView, "view.findViewById(R.id.tv_name)");
      this.nameText = (TextView)nameView;
    }
  }

  static {
    KProperty[] properties = new KProperty[1];
    // Index 0 is the items property that the delegate receives on each read.
    MutablePropertyReference1Impl itemsProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LayersAdapter.class), "items", "getItems()Ljava/util/List;");
    properties[0] = Reflection.mutableProperty1(itemsProperty);
    PROPERTIES = properties;
  }

  // Refreshes the whole list whenever the items are replaced.
  private final class ListProperty extends ObservableProperty<List<EditorItem>> {
    public ListProperty(List<EditorItem> initialValue) {
      super(initialValue);
    }

    @Override
    protected void afterChange(KProperty<?> property, List<EditorItem> oldValue, List<EditorItem> newValue) {
      Intrinsics.checkNotNullParameter(property, "property");
      LayersAdapter.this.notifyDataSetChanged();
    }
  }
}
