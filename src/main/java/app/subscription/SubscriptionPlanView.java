/*
 * Custom view for one subscription plan option. It inflates its own layout and shows a product's
 * title, price, an optional tag and a radio icon for selection. Setting a product through
 * setSubscriptionProduct goes through an observable delegate whose afterChange calls bindProduct,
 * which fills the text views and resets the view to unselected. Child views are looked up lazily,
 * and setSelected keeps the radio icon in step with the selected state.
 */
package app.subscription;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.Translation2;
import app.ui.media.ViewUtilsKt;

import com.quadatro.app.R;
import product.Product2;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class SubscriptionPlanView extends ConstraintLayout {
    /**
     * Only index 4 is filled; the product delegate passes that entry as its property metadata to
     * getValue and setValue.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Each Lazy lookup resolves on its first getValue, which comes after the constructor has
     * inflated the layout.
     */
    public final Lazy priceView$delegate = ViewUtilsKt.findLazyView(this, R.id.tv_subscription_price);
    public final Lazy selectedIcon$delegate = ViewUtilsKt.findLazyView(this, R.id.iv_subscription_selected);
    /**
     * Starts as null. Every assignment, even of the same product, calls afterChange and so rebinds
     * the views.
     */
    public final ReadWriteProperty subscriptionProduct$delegate = new SubscriptionProductObserver(null, null, this);
    public final Lazy tagView$delegate = ViewUtilsKt.findLazyView(this, R.id.tv_subscription_tag);
    public final Lazy titleView$delegate = ViewUtilsKt.findLazyView(this, R.id.tv_subscription_title);

    static {
        KProperty[] properties = new KProperty[5];
        properties[4] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubscriptionPlanView.class), "subscriptionProduct", "getSubscriptionProduct()Lcom/quadatro/app/domain/model/products/Product;");
        $$delegatedProperties = properties;
    }

    public static final class SubscriptionProductObserver extends ObservableProperty {
        public final Object $initialValue;
        public final SubscriptionPlanView this$0;

        public SubscriptionProductObserver(Object obj, Object initialValue, SubscriptionPlanView subscriptionPlanView) {
            super(initialValue);
            this.$initialValue = obj;
            this.this$0 = subscriptionPlanView;
        }

        @Override
        public void afterChange(KProperty kProperty, Object oldValue, Object newValue) {
            SubscriptionPlanView.bindProduct(this.this$0);
        }
    }

    private final TextView getSubscriptionPrice() {
        return (TextView) this.priceView$delegate.getValue();
    }

    private final ImageView getSubscriptionSelected() {
        return (ImageView) this.selectedIcon$delegate.getValue();
    }

    private final TextView getSubscriptionTag() {
        return (TextView) this.tagView$delegate.getValue();
    }

    private final TextView getSubscriptionTitle() {
        return (TextView) this.titleView$delegate.getValue();
    }

    public final void setSubscriptionProduct(Product2 product) {
        this.subscriptionProduct$delegate.setValue(this, $$delegatedProperties[4], product);
    }

    /**
     * Replaces any tag text set by bindProduct with the "active" string and makes the tag visible.
     */
    public final void showActiveTag() {
        getSubscriptionTag().setVisibility(View.VISIBLE);
        getSubscriptionTag().setText(R.string.active);
    }

    public static final void bindProduct(SubscriptionPlanView subscriptionPlanView) {
        // A null product leaves all the views as they were.
        Product2 subscriptionProduct = subscriptionPlanView.getSubscriptionProduct();
        if (subscriptionProduct != null) {
            Translation2 translation = subscriptionProduct.getTranslation();
            TextView titleView2 = subscriptionPlanView.getSubscriptionTitle();
            String title;
            if (translation == null) {
                title = null;
            } else {
                title = translation.title;
            }
            // Falls back to the product name when there is no translation or its title is null.
            titleView2.setText(title == null ? subscriptionProduct.name : title);
            subscriptionPlanView.getSubscriptionPrice().setText(subscriptionProduct.price);
            if (translation != null) {
                String extras = translation.extras;
                // Nothing here hides the tag, so when there are no extras it keeps whatever
                // visibility and text it had before.
                if (extras != null) {
                    subscriptionPlanView.getSubscriptionTag().setVisibility(View.VISIBLE);
                    subscriptionPlanView.getSubscriptionTag().setText(extras);
                }
            }
            // Binding always ends unselected, and the setSelected override also switches the radio
            // icon to deselected.
            subscriptionPlanView.setSelected(false);
        }
    }

    @Override
    public void setSelected(boolean z) {
        super.setSelected(z);
        getSubscriptionSelected().setImageResource(z ? R.drawable.ic_radio_selected : R.drawable.ic_radio_deselected);
    }

    public final Product2 getSubscriptionProduct() {
        return (Product2) this.subscriptionProduct$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public SubscriptionPlanView(Context context) {
        // Mask 6 makes the synthetic constructor default both the attribute set and the style,
        // giving (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public SubscriptionPlanView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and defaults only the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public SubscriptionPlanView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflate(context, R.layout.view_subscription_plan, this);
        // Lets child views draw outside this view's bounds.
        setClipChildren(false);
        setBackgroundResource(R.drawable.background_subscription_option);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the top and bottom margins
        // come from dimension resources.
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(-1, -2);
        marginLayoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.subscription_plan_margin_top), 0, getResources().getDimensionPixelSize(R.dimen.subscription_plan_margin));
        setLayoutParams(marginLayoutParams);
    }

    public SubscriptionPlanView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces the attribute set with null and bit 4 replaces the style with 0; for
        // example, mask 4 with style 7 gives (context, attributeSet, 0).
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
