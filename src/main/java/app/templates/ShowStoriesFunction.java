/*
 * Zero-argument callback MySpaceView gives ProfileView for its see-all stories action; invoking it
 * runs MySpaceView.showStories on the captured view.
 */
package app.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.FunctionReferenceImpl;

public final class ShowStoriesFunction extends FunctionReferenceImpl implements Function0<Unit> {

    public ShowStoriesFunction(MySpaceView mySpaceView) {
        super(0, mySpaceView, MySpaceView.class, "showStories", "showStories()V", 0);
    }

    @Override
    public Unit invoke() {
        MySpaceView.showStories((MySpaceView) this.receiver);
        return Unit.INSTANCE;
    }
}
