package query;

import android.view.View;

import com.quadatro.app.presentation.scenes.home.search.SearchCollectionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The search header's buttons: kind 0 is the back button, which leaves search; 1 the clear button,
 * which empties the search field.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchCollectionView view;
    public final int kind;

    public SearchClickListener(SearchCollectionView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        if (this.kind == 0) {
            Function0<Unit> onBackPressed = this.view.getOnBackPressed();
            if (onBackPressed != null) {
                onBackPressed.invoke();
            }
        } else {
            this.view.searchField.setText("");
        }
    }
}
