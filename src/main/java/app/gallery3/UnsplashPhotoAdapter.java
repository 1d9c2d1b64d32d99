/*
 * Paged grid adapter for Unsplash photos. PagedListAdapter feeds it items as the photos list pages
 * in. Each bound cell loads the photo's small-size URL into its thumbnail and gets a click handler
 * holding the photo. Item ids come from photo ids, so RecyclerView can keep cells stable across
 * list swaps. The onPhotoSelected function given at construction is stored in a public field.
 */
package app.gallery3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryClickHandler;
import app.gallery.MediaUtils;

import com.quadatro.app.R;
import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import kotlin.Unit;

import androidx.paging.PagedListAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnsplashPhotoAdapter extends PagedListAdapter<UnsplashPhoto, UnsplashPhotoAdapter.PhotoViewHolder> {
  @Override
  public void onBindViewHolder(PhotoViewHolder holder, int position) {
    final PhotoViewHolder holder2 = holder;
    Intrinsics.checkNotNullParameter(holder2, "holder");
    // getItem returns null for positions whose page has not loaded yet; those cells are left as
    // they are until the real item arrives and triggers a rebind.
    final UnsplashPhoto photo = getItem(position);
    if (photo != null) {
      Intrinsics.checkNotNullParameter(photo, "photo");
      // Loads the small rendition URL rather than the full image for the grid thumbnail.
      MediaUtils.retrieveManagerForView(holder2.thumbnail).load(photo.getUrls().getSmall()).into(holder2.thumbnail);
      holder2.itemView.setOnClickListener(new GalleryClickHandler(UnsplashPhotoAdapter.this, photo));
    }
  }

  @Override
  public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Uses the inflater made once from the constructor's context; attachToRoot is false because
    // RecyclerView attaches holders itself.
    View view = layoutInflater.inflate(R.layout.item_unsplash_photo, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R.layout.item_unsplash_photo, parent, false)");
    return new PhotoViewHolder(view);
  }

  public UnsplashPhotoAdapter(Context context, Function1<? super UnsplashPhoto, Unit> onPhotoSelected) {
    super(UnsplashPhotoAdapter.DIFF_CALLBACK);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(onPhotoSelected, "onPhotoSelected");
    this.onPhotoSelected = (Function1<UnsplashPhoto, Unit>) onPhotoSelected;
    LayoutInflater inflater = LayoutInflater.from(context);
    Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");
    this.layoutInflater = inflater;
    // Stable ids let RecyclerView match cells by getItemId instead of by position when the paged
    // list changes.
    setHasStableIds(true);
  }

  public final Function1<UnsplashPhoto, Unit> onPhotoSelected;

  /**
   * Looks up the image view once per holder, so binding never calls findViewById.
   */
  public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;

    public PhotoViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      View findViewById = view.findViewById(R.id.iv_photo);
      Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_photo)");
      thumbnail = (ImageView) findViewById;
    }
  }

  @Override
  public long getItemId(int position) {
    final UnsplashPhoto item = getItem(position);
    String id;
    if (item == null) {
      id = null;
    } else {
      id = item.getId();
    }
    // Ids are hashed to fit a long, and an item that is null or has no id maps to 0; for example,
    // id "abc" gives 97·961 + 98·31 + 99 = 96354.
    return id != null ? id.hashCode() : 0;
  }

  static {
    // Builds a Companion instance that is not stored; Companion declares no members.
    new UnsplashPhotoAdapter.Companion((DefaultConstructorMarker) null);
  }

  public static final DiffUtil.ItemCallback<UnsplashPhoto> DIFF_CALLBACK = new DiffUtil.ItemCallback<UnsplashPhoto>() {
    // Items count as the same only when the whole objects are equal; contents are then compared by
    // id alone, and DiffUtil checks contents only for pairs that passed this test.
    public boolean areItemsTheSame(UnsplashPhoto oldItem, UnsplashPhoto newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
    }

    public boolean areContentsTheSame(UnsplashPhoto oldItem, UnsplashPhoto newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
  };

  public final LayoutInflater layoutInflater;

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
