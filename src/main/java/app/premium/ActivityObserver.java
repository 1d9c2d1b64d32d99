/*
 * A single LiveData observer class drives the premium collection screen, and its kind code picks
 * which update is applied to the activity. Kinds 0 to 2 push a Collection2 into the full
 * collection view as story, post or feed; kind 0 also fills the title, the cover image and both
 * buy-button prices. Kind 3 swaps the details layout and the full collection view with a fade. Any
 * other kind compares a purchased product id with the current offer and, on a match, locks the
 * purchase buttons and shows confetti. The observed value's type must match the kind, because each
 * branch casts it without checking.
 */
package app.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.ktx.StorageKt;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;
import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder;

import app.imageloader.AppRequestManager;

import kotlin.jvm.internal.Intrinsics;

import app.model.Collection2;

import pricing.PriceFormatter;

import app.ui.media.ViewUtilsKt;

import java.util.Locale;

public final class ActivityObserver implements Observer {

    public final int kind;
    public final PremiumCollectionActivity activity;

    public ActivityObserver(PremiumCollectionActivity activity2, int kind) {
        this.kind = kind;
        this.activity = activity2;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                PremiumCollectionActivity activity = this.activity;
                Collection2 collection = (Collection2) value;
                // Only the story branch also sets the title, cover and prices; kinds 1 and 2 touch
                // nothing but their own section of the full collection view.
                activity.getFullCollectionView().setStory(collection);
                TextView titleView = activity.getTitleText();
                Object[] args = new Object[1];
                // The title uses the device language at the moment of the update, so a later
                // locale change is not reflected until a new value arrives.
                String language = Locale.getDefault().getLanguage();
                Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
                args[0] = collection.getThumbnailForLanguage(language);
                titleView.setText(activity.getString(R.string.collection_title, args));
                String coverPath = collection.thumbnail;
                AppRequestManager requests = (AppRequestManager) Glide.get(activity).getRequestManagerRetriever().get(activity);
                // A null thumbnail path is replaced with an empty path so that getReference always
                // receives a non-null argument; the same premium placeholder drawable is shown
                // while loading and on failure.
                StorageReference reference = StorageKt.getStorage(Firebase.INSTANCE).getReference(coverPath == null ? "" : coverPath);
                ((GlideRequestBuilder) ((GlideRequestBuilder) requests.asDrawable())
                        .load(reference)).centerInside().error(R.drawable.ic_placeholder_premium).placeholder(R.drawable.ic_placeholder_premium)
                        .into((ImageView) activity.getCollectionThumbnail());
                // One formatted price string is shared by both buy buttons, so the two always show
                // the same text.
                String price = PriceFormatter.formatPrice(collection, activity);
                activity.getBuyButton().setText(price);
                activity.getFullBuyButton().setText(price);
                return;
            }
            case 1: {
                PremiumCollectionActivity activity = this.activity;
                Collection2 collection = (Collection2) value;
                activity.getFullCollectionView().setPost(collection);
                return;
            }
            case 2: {
                PremiumCollectionActivity activity = this.activity;
                Collection2 collection = (Collection2) value;
                activity.getFullCollectionView().setFeed(collection);
                return;
            }
            case 3: {
                PremiumCollectionActivity activity = this.activity;
                Boolean isInPreview = (Boolean) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(isInPreview, "isInPreview");
                View from;
                View to;
                // The flag only decides which view is passed as from and which as to, so the same
                // fadeIn call covers both directions.
                if (isInPreview) {
                    from = activity.getFullCollectionView();
                    to = activity.getDetailsLayout();
                } else {
                    from = activity.getDetailsLayout();
                    to = activity.getFullCollectionView();
                }
                ViewUtilsKt.fadeIn(from, to, 0L, 2);
                return;
            }
            default: {
                PremiumCollectionActivity activity = this.activity;
                String purchasedId = (String) value;
                // The id to match comes from the collection state first, and falls back to the
                // subscription state only when the collection or its product id is missing. For
                // example, if the collection has no product but the subscription has one, buying
                // the subscription triggers the celebration.
                Collection2 primary = activity.getViewModel().getCollectionState().getValue();
                String productId = null;
                String primaryId;
                if (primary == null) {
                    primaryId = null;
                } else {
                    primaryId = primary.product == null ? null : primary.product.productId;
                }
                if (primaryId == null) {
                    Collection2 secondary = activity.getViewModel().getSubscriptionState().getValue();
                    if (secondary != null) {
                        productId = secondary.product == null ? null : secondary.product.productId;
                    }
                } else {
                    productId = primaryId;
                }
                // areEqual treats two nulls as equal, so a null purchased id also matches when
                // neither state has a product id.
                if (Intrinsics.areEqual(purchasedId, productId)) {
                    // All four buy and subscribe buttons are disabled together before the confetti
                    // is shown.
                    activity.getFullSubscribeButton().setEnabled(false);
                    activity.getBuyButton().setEnabled(false);
                    activity.getFullBuyButton().setEnabled(false);
                    activity.getSubscribeButton().setEnabled(false);
                    activity.showConfetti();
                }
                return;
            }
        }
    }
}
