/*
 * Wraps HomeActivity.exitSearch as a no-argument Kotlin function bound to one activity, so it can
 * be passed wherever a Function0 is expected.
 */
package app.home.coroutines;

import com.quadatro.app.presentation.scenes.home.HomeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/*
 * Bound reference to HomeActivity.exitSearch.
 */
public final class ExitSearchReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
    public ExitSearchReference(HomeActivity homeActivity) {
        super(0, homeActivity, HomeActivity.class, "exitSearch", "exitSearch()V", 0);
    }

    @Override
    public Object invoke() {
        ((HomeActivity) this.receiver).exitSearch();
        // Returns Unit because Function0 callers expect a value, while exitSearch itself returns
        // nothing.
        return Unit.INSTANCE;
    }
}
