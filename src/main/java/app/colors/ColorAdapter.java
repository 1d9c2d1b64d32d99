/*
 * Shows a list of color swatches in a RecyclerView and reports taps by position. The item list
 * lives in an observable delegate that is keyed by a static property reference, and every
 * assignment through setItems2 rebinds the whole list. Binding reuses a ColorViewHolder, shows its
 * outline for selected items and paints the card from the item's hex string. It also attaches an
 * ItemClickListener that passes the bound position to the onColorClicked callback.
 */
package app.colors;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class ColorAdapter extends RecyclerView.Adapter {
  /**
   * Receives the adapter position of a tapped swatch; ItemClickListener invokes it, not this
   * class.
   */
  public final Function1<Integer, Unit> onColorClicked;
  public final ReadWriteProperty itemsDelegate;
  /**
   * Holds one reflective reference to the items property, which is passed as the key on every
   * getValue and setValue of itemsDelegate.
   */
  public static final KProperty[] delegatedProperties;

  static {
     KProperty[] kProperties = new KProperty[1];
     MutablePropertyReference1Impl itemsProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ColorAdapter.class), "items", "getItems()Ljava/util/List;");
     Reflection.mutableProperty1(itemsProperty);
     kProperties[0] = itemsProperty;
     delegatedProperties = kProperties;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
     ColorAdapter.ColorViewHolder viewHolder = (ColorAdapter.ColorViewHolder)holder;
     Intrinsics.checkNotNullParameter(viewHolder, "holder");
     // Reads the current list through the delegate; RecyclerView supplies a position in the range
     // 0 to getItemCount() - 1.
     ColorListItem item = (ColorListItem)this.getItems2().get(position);
     Intrinsics.checkNotNullParameter(item, "item");
     View outline = viewHolder.outline;
     Intrinsics.checkNotNullExpressionValue(outline, "outline");
     // INVISIBLE keeps the outline's space, so selected and unselected swatches lay out alike.
     outline.setVisibility(item.isSelected?View.VISIBLE:View.INVISIBLE);
     String color = item.color;
     Intrinsics.checkNotNullParameter(color, "<this>");
     // Only colors written as 3 or 6 hex digits are applied
     Pattern pattern = Pattern.compile("^([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6})$");
     // When the string fails the pattern, the card's background is left unchanged.
     if(pattern.matcher(color).matches()) {

         // The pattern allows no leading hash, so one is added before parsing, e.g. "FF0000"
         // becomes "#FF0000".
         String hexColor = "#" + item.color;
         viewHolder.cardView.setCardBackgroundColor(Color.parseColor(hexColor));
     }

     // A new listener is made on each bind and captures this position, so the callback gets the
     // row's index as of this bind.
     viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){


      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView adds the view itself; passing parent still lets
      // the layout's params be resolved.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new ColorViewHolder(view);
  }

     @Override
     public int getItemCount() {
         // Zero until setItems2 is first called, since the delegate starts from an empty list.
         return this.getItems2().size();
     }

  public ColorAdapter(Function1<? super Integer, Unit> onColorClicked) {
      super();
      Intrinsics.checkNotNullParameter(onColorClicked, "onColorClicked");
      // The cast only narrows the wildcard: a function that accepts any supertype of Integer also
      // accepts an Integer.
      this.onColorClicked = (Function1<Integer, Unit>) onColorClicked;
      List emptyList = CollectionsKt.emptyList();
      this.itemsDelegate = new ObservableProperty(emptyList) {
         @Override
         public void afterChange(KProperty property, Object oldValue, Object newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            List newItems = (List)newValue;
            List oldItems = (List)oldValue;
            // Runs after every assignment, even of an equal list; old and new values are not
            // compared, so the whole list is rebound.
            ColorAdapter.this.notifyDataSetChanged();
         }
      };
   }

   public final List<ColorListItem> getItems2() {
      // Returns the list last assigned, or the empty starting list.
      return (List)this.itemsDelegate.getValue(this, delegatedProperties[0]);
   }

   /** Assigning new items redraws the list. */
   public final void setItems2(List<ColorListItem> items) {
      this.itemsDelegate.setValue(this, delegatedProperties[0], items);
   }

   /**
    * Caches the card and outline views, looked up once per inflated row, so binding does no view
    * searches.
    */
   public static final class ColorViewHolder extends RecyclerView.ViewHolder {
      public final View outline;
      public final CardView cardView;

      public ColorViewHolder(View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.cardView = (CardView)view.findViewById(R.id.cv_color);
         this.outline = view.findViewById(R.id.view_outline);
      }
   }
}
