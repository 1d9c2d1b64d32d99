/*
 * Lists the subscription's benefits, each pairing an icon drawable resource with a label string
 * resource.
 */
package com.quadatro.app.presentation.scenes.subscription;

import com.quadatro.app.R;

public enum SubscriptionBenefit {
    ALL_COLLECTIONS(R.drawable.collection_benefit, R.string.collection_benefit),
    EXCLUSIVE_COLLECTIONS(R.drawable.exclusive_benefit, R.string.exclusive_benefit),
    FILTERS(R.drawable.filter_benefit, R.string.filter_benefit),
    STICKERS(R.drawable.sticker_benefit, R.string.sticker_benefit),
    SHAPES(R.drawable.shapes_benefit, R.string.shapes_benefit),
    FONTS(R.drawable.font_benefit, R.string.font_benefit),
    LOGO(R.drawable.logo_benefit, R.string.logo_benefit),
    SQUARE(R.drawable.square_benefit, R.string.square_benefit),
    POST(R.drawable.post_benefit, R.string.post_benefit);

    /**
     * Both fields are Android resource ids; declaration order fixes ordinal and values() order, so
     * reordering constants changes any list built from values().
     */
    public final int drawableRes;
    public final int labelRes;

    private SubscriptionBenefit(final int drawableRes, final int labelRes) {
        this.drawableRes = drawableRes;
        this.labelRes = labelRes;
    }
}
