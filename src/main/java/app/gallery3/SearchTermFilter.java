package app.gallery3;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Passes on a search term only when it differs from the one before, so the same debounced text
 * never starts a second search.
 */
public final class SearchTermFilter implements Flow<String> {
    public final Flow<String> upstream;

    public SearchTermFilter(Flow<String> upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector<? super String> collector, Continuation<? super kotlin.Unit> continuation) {
        return FlowKt.distinctUntilChanged(upstream).collect(collector, continuation);
    }
}
