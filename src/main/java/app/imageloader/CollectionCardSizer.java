/*
 * Computes a card extent: the column width scaled by the collection's canvas aspect ratio (height
 * over width), plus a margin on each side.
 */
package app.imageloader;

import android.content.Context;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;

import app.templatelayout.CanvasFormat;
import app.templatelayout.Dimensions;

import ui.ContextUtils;

public final class CollectionCardSizer {
    public static final CollectionCardSizer INSTANCE = new CollectionCardSizer();

    public final int calculateCardWidth(CollectionType collectionType, Context context, int spanCount) {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
        // Example: screen 1080, span 2, first margin 16, card margin 8 gives 540 - 16 - 8 = 516. A
        // ratio of width 3 and height 4 then gives 516 * 4 / 3 = 688, plus 16 = 704. A span count
        // of 0 throws ArithmeticException.
        int cardWidth = ContextUtils.getScreenWidth(context) / spanCount
                - context.getResources().getDimensionPixelSize(R.dimen.collections_list_first_margin)
                - context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
        Dimensions aspectRatio = CanvasFormat.Companion.forCollectionType(collectionType).aspectRatio;
        return margin * 2 + (int) (cardWidth * aspectRatio.height / aspectRatio.width);
    }
}
