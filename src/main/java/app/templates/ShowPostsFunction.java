/*
 * Zero-argument callback MySpaceView gives ProfileView for its see-all posts action; invoking it
 * runs MySpaceView.showPosts on the captured view.
 */
package app.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.FunctionReferenceImpl;

public final class ShowPostsFunction extends FunctionReferenceImpl implements Function0<Unit> {

    public ShowPostsFunction(MySpaceView mySpaceView) {
        super(0, mySpaceView, MySpaceView.class, "showPosts", "showPosts()V", 0);
    }

    @Override
    public Unit invoke() {
        MySpaceView.showPosts((MySpaceView) this.receiver);
        return Unit.INSTANCE;
    }
}
