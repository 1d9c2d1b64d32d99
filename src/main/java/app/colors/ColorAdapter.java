package app.colors;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import dl.p_2;
import app.collect.t_2;
import app.func.l_2;
import ol.o_2;
import ol.y_2;
import rl.b_2;
import rl.d_2;
import vl.g_2;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView adapter of color swatches. The items delegate's b override ignores both lists and
 * only calls a_5.b().
 */
public final class ColorAdapter extends RecyclerView.e_2 {
  public final l_2<Integer, p_2> onColorClicked;
  public final d_2 itemsDelegate;
  public static final g_2[] delegatedProperties;

  static {
     // The single entry describes the "items" property; getItems2 passes it to the delegate as the
     // key.
     g_2[] kProperties = new g_2[1];
     o_2 itemsProperty = new o_2(y_2.a(ColorAdapter.class), "items", "getItems()Ljava/util/List;");
     Objects.requireNonNull(y_2.a);
     kProperties[0] = itemsProperty;
     delegatedProperties = kProperties;
  }

  @Override
  public void j(RecyclerView.b0_2 holder, int position) {
     ColorAdapter.ColorViewHolder viewHolder = (ColorAdapter.ColorViewHolder)holder;
     Intrinsics.checkNotNullParameter(viewHolder, "holder");
     ColorListItem item = (ColorListItem)this.getItems2().get(position);
     Intrinsics.checkNotNullParameter(item, "item");
     View outline = viewHolder.outline;
     Intrinsics.checkNotNullExpressionValue(outline, "outline");
     // 0 is View.VISIBLE and 4 View.INVISIBLE; INVISIBLE keeps the outline's space, so selected
     // and unselected swatches lay out alike.
     outline.setVisibility(item.isSelected?0:4);
     String color = item.color;
     Intrinsics.checkNotNullParameter(color, "<this>");
     // Only colors written as 3 or 6 hex digits are applied
     Pattern pattern = Pattern.compile("^([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6})$");
     // Stored values carry no '#'. A value that fails the pattern leaves the card background as it
     // was.
     if(pattern.matcher(color).matches()) {

         // Color.parseColor expects the '#' prefix.
         String hexColor = n.f_2.a("#", item.color);
         viewHolder.cardView.setCardBackgroundColor(Color.parseColor(hexColor));
     }

     // The listener keeps the position from this bind.
     viewHolder.a_5.setOnClickListener(new ItemClickListener(this, position));
  }

  @Override
  public RecyclerView.b0_2 k(ViewGroup parent, int viewType){


      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the view itself; the parent still
      // supplies layout params.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new ColorViewHolder(view);
  }

     @Override
     public int e() {
         return this.getItems2().size();
     }

  public ColorAdapter(l_2<? super Integer, p_2> onColorClicked) {
      super();
      Intrinsics.checkNotNullParameter(onColorClicked, "onColorClicked");
      this.onColorClicked = (l_2<Integer, p_2>) onColorClicked;
      t_2 emptyList = t_2.o;
      this.itemsDelegate = new b_2(emptyList) {
         @Override
         public void b(g_2 property, Object oldValue, Object newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            List newItems = (List)newValue;
            List oldItems = (List)oldValue;
            ColorAdapter.this.a_5.b();
         }
      };
   }

   /**
    * The cast to List<ColorListItem> is unchecked.
    */
   public final List<ColorListItem> getItems2() {
      return (List)this.itemsDelegate.a(this, delegatedProperties[0]);
   }

   public static final class ColorViewHolder extends RecyclerView.b0_2 {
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
