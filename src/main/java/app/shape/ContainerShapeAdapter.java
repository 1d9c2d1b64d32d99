/*
 * Grid adapter that lists every ContainerShape value in ascending index order, each cell a square
 * sized from the screen width. A subscription flag is held in an observable delegate, and every
 * change to it triggers notifyDataSetChanged, so setting it from outside re-binds all cells. While
 * the flag is false, every position except the first shows a premium badge. A click forwards the
 * bound shape to the callback given at construction, whatever its lock state.
 */
package app.shape;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.MediaUtils;

import com.quadatro.app.R;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import ui.ContextUtils;

public final class ContainerShapeAdapter extends RecyclerView.Adapter<ContainerShapeAdapter.ContainerShapeViewHolder> {
  /**
   * Property metadata for isSubscriptionActive; entry 0 is the key passed to the delegate's
   * getValue and setValue, including by code outside this adapter.
   */
  public static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ContainerShapeAdapter.class), "isSubscriptionActive", "isSubscriptionActive()Z"))};
  public final LayoutInflater inflater;
  public final Function1<ContainerShape, Unit> onContainerSelected;
  public final ReadWriteProperty subscriptionDelegate;
  /**
   * Sorted list of all shapes, fixed at construction; its size is the item count.
   */
  public final List items;
  /**
   * Side of each square cell in pixels: for example, a 1080 px screen with 16 px margins gives
   * (1080 - 32) / 4.15 = 252.5, truncated to 252.
   */
  public final int shapeWidth;

  public ContainerShapeAdapter(Context context, Function1<? super ContainerShape, Unit> function1) {
   super();
   this.onContainerSelected = (Function1<ContainerShape, Unit>) function1;
   this.inflater = LayoutInflater.from(context);

   var containers = ContainerShape.values();

   // sortedWith returns a new list, so the array from values() is left in its own order.
   this.items = ArraysKt.sortedWith(containers, new Comparator<ContainerShape>() {
    @Override
    public final int compare(ContainerShape t, ContainerShape t1) {
     return ComparisonsKt.compareValues(t.index, t1.index);
    }

   });

   // Cell size: a little under a quarter of the width left between the side margins
   this.shapeWidth = (int)((double)(ContextUtils.screenWidth(context) - 2 * context.getResources().getDimensionPixelSize(R.dimen.giphy_search_margin)) / 4.15D);

   Boolean initialValue = Boolean.FALSE;
   // Starts false, so every cell but the first is locked until a state arrives; afterChange runs
   // on every set, even when the value is unchanged.
   this.subscriptionDelegate = new ObservableProperty(initialValue) {
    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
     ContainerShapeAdapter.this.notifyDataSetChanged();
    }
   };
  }

  @Override
  public int getItemCount() {
   return this.items.size();
  }

  @Override
  public ContainerShapeAdapter.ContainerShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
   View view = this.inflater.inflate(R.layout.item_container_shape, parent, false);
   // The fixed square size replaces the inflated layout's own params so that cells fit the
   // four-column grid.
   view.setLayoutParams(new ViewGroup.LayoutParams(this.shapeWidth, this.shapeWidth));
   return new ContainerShapeAdapter.ContainerShapeViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ContainerShapeAdapter.ContainerShapeViewHolder holder, int position) {
   boolean isLocked;
   // Position 0 is never locked, so the shape with the lowest index stays free without a
   // subscription.
   if (position != 0 && !((Boolean)this.subscriptionDelegate.getValue(this, properties[0])).booleanValue()) {
    isLocked = true;
   } else {
    isLocked = false;
   }

   ContainerShape container = (ContainerShape)this.items.get(position);

   Function1<ContainerShape, Unit> listener = this.onContainerSelected;
   // The click fires for locked cells too; the lock only controls the badge.
   holder.itemView.setOnClickListener(clicked -> listener.invoke(container));
   int premiumVisibility;
   if (isLocked) {
    premiumVisibility = View.VISIBLE;
   } else {
    // GONE rather than INVISIBLE removes the badge from layout entirely.
    premiumVisibility = View.GONE;
   }

   holder.premiumIcon.setVisibility(premiumVisibility);
   // Loads the shape's icon resource through the image manager tied to this image view.
   MediaUtils.retrieveManagerForView(holder.containerImage)
           .load(container.iconRes).into(holder.containerImage);
  }

  public static final class ContainerShapeViewHolder extends RecyclerView.ViewHolder {
   public final View premiumIcon;
   public final ImageView containerImage;
   public static final int VIEW_TYPE = 0;

   public ContainerShapeViewHolder(View view) {
    super(view);
    // Kept as a plain View because only its visibility is changed.
    View child = view.findViewById(R.id.iv_premium);
    this.premiumIcon = child;
    child = view.findViewById(R.id.iv_container);
    this.containerImage = (ImageView)child;
   }
  }
}
