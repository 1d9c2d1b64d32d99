/*
 * Zero-argument callback MySpaceView gives ProfileView for its see-all feeds action; invoking it
 * runs MySpaceView.showFeeds on the captured view.
 */
package app.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.FunctionReferenceImpl;

public final class ShowFeedsFunction extends FunctionReferenceImpl implements Function0<Unit> {

    public ShowFeedsFunction(MySpaceView mySpaceView) {
        super(0, mySpaceView, MySpaceView.class, "showFeeds", "showFeeds()V", 0);
    }

    @Override
    public Unit invoke() {
        MySpaceView.showFeeds((MySpaceView) this.receiver);
        return Unit.INSTANCE;
    }
}
