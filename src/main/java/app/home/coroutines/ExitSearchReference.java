package app.home.coroutines;

import com.quadatro.app.presentation.scenes.home.HomeActivity;

import app.func.Function0;
import dl.Unit;

/*
 * Bound reference to HomeActivity.exitSearch.
 */
public final class ExitSearchReference extends ol.k_2 implements Function0 {
    public ExitSearchReference(HomeActivity homeActivity) {
        super(0, homeActivity, HomeActivity.class, "exitSearch", "exitSearch()V", 0);
    }

    /**
     * Takes no arguments, matching arity 0, and returns Unit after exitSearch.
     */
    @Override
    public Object invoke() {
        ((HomeActivity) this.p).exitSearch();
        return Unit.INSTANCE;
    }
}
