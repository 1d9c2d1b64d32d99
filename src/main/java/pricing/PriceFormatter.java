package pricing;

import android.content.Context;

import com.quadatro.app.R;

import app.model.Collection2;
import product.Product2;

/**
 * The label of a collection's buy button: its product's store price, a shrug while the store has
 * given no price, "Subscription" for a subscription product and "Undefined" without a product.
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String formatPrice(Collection2 collection, Context context) {
        Product2 product = collection.product;
        if (product == null) {
            return "Undefined";
        }
        if ("subscription".equals(product.codeName)) {
            return "Subscription";
        }
        if (product.price == null || product.price.isEmpty()) {
            return "\uD83E\uDD37";
        }
        return context.getResources().getString(R.string.buy, product.price);
    }
}
