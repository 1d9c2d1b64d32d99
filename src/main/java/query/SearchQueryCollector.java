package query;

import com.quadatro.app.presentation.scenes.home.search.SearchCollectionView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The search field's onEach step: each query that reaches the search clears the selected tag when
 * the text has moved away from it.
 */
public final class SearchQueryCollector implements Function2<String, Continuation<? super Unit>, Object> {
    public final SearchCollectionView view;

    public SearchQueryCollector(SearchCollectionView view) {
        this.view = view;
    }

    @Override
    public Object invoke(String query, Continuation<? super Unit> continuation) {
        this.view.clearSelectionIfChanged(query);
        return Unit.INSTANCE;
    }
}
