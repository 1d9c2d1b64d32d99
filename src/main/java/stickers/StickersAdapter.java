/*
 * RecyclerView adapter for a flat list of ProprietarySticker entries, each shown as a collection
 * header, a zero-size placeholder or a square sticker cell. Assigning the list through its
 * observable delegate redraws everything. getItemViewType picks the holder that onCreateViewHolder
 * builds. onBindViewHolder passes each item and the click callback to that holder's bind. Sticker
 * cells load their image from Firebase Storage and report clicks with their Sticker.
 */
package stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;
import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.gallery.MediaUtils;

import app.imageloader.AppRequestManager;

import java.util.List;

import app.model.Sticker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.sticker.ProprietarySticker;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.StickerViewHolder> {
    public final LayoutInflater layoutInflater;
    public final int itemSize;
    public final Function1<Sticker, Unit> onStickerClicked;
    /**
     * Starts as an empty list, so getItemCount is 0 until items are set. Every assignment calls
     * notifyDataSetChanged without comparing old and new values.
     */
    public final kotlin.properties.ReadWriteProperty itemsDelegate = new kotlin.properties.ObservableProperty(CollectionsKt.emptyList()) {
        @Override
        public void afterChange(KProperty property, Object oldValue, Object newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            StickersAdapter.this.notifyDataSetChanged();
        }
    };
    public final List<ProprietarySticker> getItems() {
        // PROPERTIES[0] is the items property reference the delegate expects on each get and set.
        return (List) this.itemsDelegate.getValue(this, PROPERTIES[0]);
    }
    @Override
    public int getItemCount() {
        return this.getItems().size();
    }
    @Override
    public long getItemId(int position) {
        // Ids come from the entry's hashCode, so entries with equal hashes share an id. Stable ids
        // are on, so RecyclerView relies on these values.
        return (long) ((ProprietarySticker) this.getItems().get(position)).hashCode();
    }
    // 0: hidden entry, 1: collection header, 2: sticker
    @Override
    public int getItemViewType(int position) {
        // A sticker decides first: any entry with one is type 2 whatever its name. With no
        // sticker, an empty collectionName gives 0 and a non-empty name such as "Animals" gives 1.
        int viewType = 1;
        if (((ProprietarySticker) this.getItems().get(position)).collectionName.isEmpty() && ((ProprietarySticker) this.getItems().get(position)).sticker == null) {
            viewType = 0;
        } else if (((ProprietarySticker) this.getItems().get(position)).sticker != null) {
            viewType = 2;
        }
        return viewType;
    }
    @Override
    public StickersAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 0) {
            Context context = parent.getContext();
            TextView view = new TextView(context);
            // A 0×0 TextView keeps the placeholder in the list but invisible. It still spans the
            // full row, and HeaderViewHolder.bind sets its empty name as text.
            view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return new HeaderViewHolder(view);
        } else if (viewType != 1) {
            View view = this.layoutInflater.inflate(R.layout.item_sticker, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(this.itemSize, this.itemSize));
            return new StickerImageViewHolder(view);
        } else {
            View view = this.layoutInflater.inflate(R.layout.item_sticker_header, parent, false);
            // HeaderViewHolder casts its view to TextView, so this layout's root must be a
            // TextView.
            Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R.layout.item_sticker_header, parent, false)");
            return new HeaderViewHolder(view);
        }
    }
    @Override
    public void onBindViewHolder(StickersAdapter.StickerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((ProprietarySticker) this.getItems().get(position), this.onStickerClicked);
    }
    public abstract static class StickerViewHolder extends RecyclerView.ViewHolder {
        public StickerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
        public abstract void bind(ProprietarySticker proprietarySticker, Function1<? super Sticker, Unit> function1);
    }

    public StickersAdapter(Context context, int itemSize, Function1<? super Sticker, Unit> onStickerClicked) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onStickerClicked, "onStickerClicked");
        this.itemSize = itemSize;
        this.onStickerClicked = (Function1<Sticker, Unit>) onStickerClicked;
        this.layoutInflater = LayoutInflater.from(context);
        
        // Needed together with getItemId; RecyclerView only accepts this before an observer is
        // registered, which here is during construction.
        setHasStableIds(true);
    }

    public static final class StickerImageViewHolder extends StickerViewHolder {
        public static final int VIEW_TYPE = 0;
        public final ImageView premiumIcon;
        public final ImageView stickerImage;
        public StickerImageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.iv_sticker);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_sticker)");
            this.stickerImage = (ImageView) findViewById;
            this.premiumIcon = (ImageView) view.findViewById(R.id.iv_premium);
        }
        @Override
        public void bind(ProprietarySticker proprietarySticker, Function1<? super Sticker, Unit> onItemClicked) {
            Intrinsics.checkNotNullParameter(proprietarySticker, "proprietarySticker");
            Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
            Sticker sticker = proprietarySticker.sticker;
            // Entries without a sticker leave the holder untouched; only type 2 entries, which
            // always have one, reach this holder.
            if (sticker == null) {
                return;
            }
            AppRequestManager requests = MediaUtils.retrieveManagerForView(this.stickerImage);
            // stickerUrl is passed to FirebaseStorage.getReference as a path, and Glide loads the
            // drawable from that reference. checkNotNull throws if the URL is null.
            com.google.firebase.storage.FirebaseStorage source = com.google.firebase.storage.ktx.StorageKt.getStorage(com.google.firebase.ktx.Firebase.INSTANCE);
            String str = sticker.stickerUrl;
            Intrinsics.checkNotNull(str);
            ((GlideRequestBuilder) requests.asDrawable().load(source.getReference(str))).centerInside().into(this.stickerImage);
            // The listener is reset on every bind, so a recycled cell always reports the sticker
            // it shows now.
            this.itemView.setOnClickListener(clicked -> onItemClicked.invoke(sticker));
            View view = this.premiumIcon;
            Intrinsics.checkNotNullExpressionValue(view, "premiumIcon");
            // The premium badge shows only for stickers whose isAvailable returns false.
            view.setVisibility(!sticker.isAvailable() ? View.VISIBLE : View.GONE);
        }
    }

    public static final class HeaderViewHolder extends StickerViewHolder {
        public final TextView titleView;
        public HeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Both header and placeholder views reach here, so each must be a TextView.
            this.titleView = (TextView) view;
        }
        @Override
        public void bind(ProprietarySticker proprietarySticker, Function1<? super Sticker, Unit> onItemClicked) {
            Intrinsics.checkNotNullParameter(proprietarySticker, "proprietarySticker");
            Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
            TextView textView = this.titleView;
            // The collection named exactly "subscription" shows the unveil_pro string; every other
            // collection shows its own name.
            textView.setText(Intrinsics.areEqual(proprietarySticker.collectionName, "subscription") ? textView.getResources().getString(R.string.unveil_pro) : proprietarySticker.collectionName);
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
        public Companion() {
        }
    }
    /**
     * Single reference to the items property, shared with StickerPickerView.setStickers, as the
     * key for the observable delegate's getValue and setValue.
     */
    public static final KProperty[] PROPERTIES = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(StickersAdapter.class), "items", "getItems()Ljava/util/List;"))};

    static {
        new Companion(null);
    }
}
