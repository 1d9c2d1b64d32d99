/*
 * Click callback that starts a purchase for whatever product the premium collection screen is
 * offering. It takes the product's originalJson from the collection state, falling back to the
 * subscription state. That value, the view model and the activity are handed to a
 * LaunchPurchaseFlowLambda run through the view model's launch. When neither state has a product,
 * the click does nothing.
 */
package app.premium;

import android.view.View;

import product.Product2;

import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Collection2;

import java.util.Objects;

public final class ReloadCollectionHandler extends Lambda implements Function1 {
    public final PremiumCollectionActivity activity;

    public ReloadCollectionHandler(PremiumCollectionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "$noName_0");
        PremiumCollectionViewModel model = this.activity.getViewModel();
        PremiumCollectionActivity activity = this.activity;
        Objects.requireNonNull(model);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Collection2 primary = model.getCollectionState().getValue();
        Product2 product;
        String sku;
        if (primary != null && (product = primary.product) != null) {
            // The value passed on as sku is the product's originalJson, not its productId.
            sku = product.originalJson;
        } else {
            sku = null;
        }
        if (sku == null) {
            Collection2 secondary = model.getSubscriptionState().getValue();
            Product2 secondaryProduct;
            if (secondary != null && (secondaryProduct = secondary.product) != null) {
                sku = secondaryProduct.originalJson;
            } else {
                sku = null;
            }
            // Neither state has a product, so nothing is launched.
            if (sku == null) {
                return Unit.INSTANCE;
            }
        }
        model.launch(new LaunchPurchaseFlowLambda(sku, model, activity, null));
        return Unit.INSTANCE;
    }
}
