/*
 * A function reference to the fragment's onUnveilStickerSelected that decides what tapping a
 * sticker does. A locked sticker that belongs to a collection opens a purchase screen through the
 * fragment's subscriptionLauncher. Every other sticker is downloaded through the custom sticker
 * view model.
 */
package app.stickers;

import android.content.Context;

import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;
import com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel;
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

import app.model.Sticker;

import product.Product2;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StickerSelectionHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public StickerSelectionHandler(StickersFragment stickersFragment) {
        // The fragment given here becomes the receiver that invoke casts back.
        super(1, stickersFragment, StickersFragment.class, "onUnveilStickerSelected", "onUnveilStickerSelected(Lcom/quadatro/app/domain/model/Sticker;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Sticker sticker = (Sticker) obj;
        Intrinsics.checkNotNullParameter(sticker, "p0");
        StickersFragment stickersFragment = (StickersFragment) this.receiver;
        Objects.requireNonNull(stickersFragment);
        // Only unavailable stickers that have a collection code name are gated. An unavailable
        // sticker without one is still downloaded.
        if (!sticker.isAvailable() && sticker.collectionCodeName != null) {
            Product2 product = sticker.product;
            String str = product == null ? null : product.accessType;
            // For example, accessType "subscription" opens SubscriptionActivity and any other
            // non-null type opens PremiumCollectionActivity. A null type or a missing product
            // opens nothing and downloads nothing.
            if (Intrinsics.areEqual(str, "subscription")) {
                Context context = stickersFragment.requireContext();
                stickersFragment.subscriptionLauncher.launch(SubscriptionActivity.Companion.createIntent(context), null);
            } else if (str != null) {
                PremiumCollectionActivity.Companion companion3 = PremiumCollectionActivity.Companion;
                Context context2 = stickersFragment.requireContext();
                Product2 product2 = sticker.product;
                String str2;
                // A missing product or collection id falls back to an empty string for the intent.
                if (product2 == null || (str2 = product2.collectionId) == null) {
                    str2 = "";
                }
                stickersFragment.subscriptionLauncher.launch(companion3.createIntent(context2, str2), null);
            }
        } else {
            StickersViewModel customStickerViewModel = stickersFragment.getCustomStickerViewModel();
            Objects.requireNonNull(customStickerViewModel);
            Intrinsics.checkNotNullParameter(sticker, "sticker");
            customStickerViewModel.launch(new DownloadStickerCoroutine(customStickerViewModel, sticker, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
