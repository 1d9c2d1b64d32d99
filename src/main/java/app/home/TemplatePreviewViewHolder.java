/*
 * Binds one template preview card: the name, an image loaded by Glide from a Firebase Storage
 * reference, a click listener, and a premium badge. The constructor looks up the three views once.
 * bind runs for each item and resets every one of them, so a recycled holder keeps nothing from
 * its previous item.
 */
package app.home;

import app.listeners.TemplateClickListener;
import app.model.TemplatePreview2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.storage.StorageReference;

public final class TemplatePreviewViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType;
    public final ImageView previewImage;
    public final ImageView premiumIcon;

    public final TextView titleView;

    static {
        viewType = 0;
    }

    public TemplatePreviewViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.previewImage = (ImageView) view.findViewById(R.id.iv_template_preview);
        this.premiumIcon = (ImageView) view.findViewById(R.id.iv_premium);
        this.titleView = (TextView) view.findViewById(R.id.tv_template);
    }

    public final void bind(TemplatePreview2 item, CollectionType collectionType, Function1<? super String, Unit> onTemplateClicked) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(collectionType, "collectionType");
        Intrinsics.checkNotNullParameter(onTemplateClicked, "onTemplateClicked");
        this.titleView.setText(item.name);
        // Story collections get the story placeholder and every other type the feed placeholder.
        // The same drawable shows while the image loads and also if the load fails.
        int i = collectionType == CollectionType.STORY ? R.drawable.ic_placeholder_story : R.drawable.ic_placeholder_feed;
        com.google.firebase.storage.FirebaseStorage storage = com.google.firebase.storage.ktx.StorageKt.getStorage(com.google.firebase.ktx.Firebase.INSTANCE);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.previewImage);

        String previewImage = item.previewImage;
        // A null previewImage throws here before any load starts. The path is resolved in the
        // default storage instance.
        Intrinsics.checkNotNull(previewImage);
        StorageReference reference = storage.getReference(previewImage);
        // The signature ties cached entries to lastModificationTime, so an edited template loads
        // afresh instead of showing the old cached image. DATA caches the downloaded source data,
        // not the resized result.
        requestManager.asDrawable().load(reference).signature(new com.bumptech.glide.signature.ObjectKey(item.lastModificationTime)).error(i).placeholder(i).diskCacheStrategy(DiskCacheStrategy.DATA).centerInside().into(this.previewImage);
        this.itemView.setOnClickListener(new TemplateClickListener(onTemplateClicked, item));
        // The premium badge shows for paid templates not yet purchased
        boolean z = kotlin.collections.ArraysKt.contains(new String[]{"subscription", "product"}, item.productType) && !item.isPurchased;
        ImageView imageView2 = this.premiumIcon;
        Intrinsics.checkNotNullExpressionValue(imageView2, "premiumIcon");
        // A hidden badge (GONE) also takes up no layout space.
        imageView2.setVisibility(z ? View.VISIBLE : View.GONE);
    }
}
