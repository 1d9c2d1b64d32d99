/*
 * Click listener that passes its stored FilterListItem to the onFilterClicked callback. Every kind
 * takes the same path, so kind does not change the behavior.
 */
package filters.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
    public FilterClickListener(Function1 onFilterClicked, FilterListItem item, int kind) {
        this.kind = kind;
        this.onFilterClicked = onFilterClicked;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    Function1 function1 = this.onFilterClicked;
                    FilterListItem item = this.item;
                    // Both captured values are checked on each click, so a null one throws before
                    // the callback runs.
                    Intrinsics.checkNotNullParameter(function1, "$onFilterClicked");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    // The callback's return value is discarded.
                    function1.invoke(item);
                    return;
                }
            default:
                {
                    Function1 function1 = this.onFilterClicked;
                    FilterListItem item = this.item;
                    Intrinsics.checkNotNullParameter(function1, "$onFilterClicked");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    function1.invoke(item);
                    return;
                }
        }
    }

    public final int kind;

    public final Function1 onFilterClicked;

    public final FilterListItem item;
}
