/*
 * Adapts a FiltersFragment method to a one-argument Kotlin function, so it can be passed as a
 * click callback, for example to FilterClickListener.
 */
package filters.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
 * Bound reference to FiltersFragment.onFilterClicked.
 */
public final class FilterClickReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public FilterClickReference(FiltersFragment fragment) {
        super(1, fragment, FiltersFragment.class, "onFilterClicked", "onFilterClicked(Lcom/quadatro/app/presentation/scenes/editor/filters/FilterListItem;)V", 0);
    }

    /**
     * Casts the argument to FilterListItem and calls selectItem on the bound fragment. A
     * non-matching argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object p1) {
        ((FiltersFragment) receiver).selectItem((FilterListItem) p1);
        return Unit.INSTANCE;
    }
}
