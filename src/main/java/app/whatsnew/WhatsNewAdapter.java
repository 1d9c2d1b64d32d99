/*
 * WhatsNewAdapter binds WhatsNewPage items into the dialog's pager. The page list lives in an
 * observable delegate that starts as an empty list. Each assignment through setPages triggers
 * notifyDataSetChanged, which rebinds every item. Each item inflates item_whats_new and shows the
 * first translation's title formatted into the whats_new string, plus that translation's
 * description. It also loads the page image with Glide.
 */
package app.whatsnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quadatro.app.R;
import com.quadatro.app.domain.model.WhatsNewPage;
import com.quadatro.app.domain.model.WhatsNewTranslation;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class WhatsNewAdapter extends RecyclerView.Adapter {

  public final ReadWriteProperty pages;

  public WhatsNewAdapter() {
    pages = new ObservableProperty<List<WhatsNewPage>>((List) EmptyList.INSTANCE) {

      @Override
      protected void afterChange(KProperty<?> property, List<WhatsNewPage> oldValue,
          List<WhatsNewPage> newValue) {
        // Runs after every assignment, even of the same list, and refreshes everything without
        // item animations.
        WhatsNewAdapter.this.notifyDataSetChanged();
      }
    };
  }

  @Override
  public int getItemCount() {
    return getPages().size();
  }

  public void setPages(List<WhatsNewPage> pages) {
    // The property descriptor at index 0 is passed for both writes and reads of the delegate.
    this.pages.setValue(this, detailsProperties[0], pages);
  }

  private List<WhatsNewPage> getPages() {
    return (List<WhatsNewPage>) pages.getValue(this, detailsProperties[0]);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    WhatsNewPage details = getPages().get(position);
    // the first translation is shown
    WhatsNewTranslation translation = details.getTranslations().get(0);
    viewHolder.title.setText(
        viewHolder.itemView.getContext()
            .getString(R.string.whats_new, translation.getTitle()));
    viewHolder.description.setText(translation.getDescription());
    // Glide.with(view) ties the load to that view. into() replaces any earlier load on a recycled
    // holder, so an old image does not appear on the wrong page.
    Glide.with(viewHolder.image)
        .load(details.getImage()).into(viewHolder.image);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_whats_new, parent, false);
    return new ViewHolder(view);
  }


  public static final KProperty[] detailsProperties = {
      Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(WhatsNewAdapter.class),
          "detailsList", "getDetailsList()Ljava/util/List;"))
  };

  /**
   * Looks up the three views once per holder, so binding does no findViewById calls.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final TextView title;
    public final TextView description;

    public ViewHolder(View view) {
      super(view);
      image = view.findViewById(R.id.iv_background);
      title = view.findViewById(R.id.tv_title);
      description = view.findViewById(R.id.tv_description);
    }
  }
}
