/*
 * Lets showFeeds be used as a two-argument suspend lambda over a Boolean, bound to one
 * MySpaceView.
 */
package app.home.coroutines;

import app.templates.MySpaceView;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/*
 * Suspend-adapted reference to MySpaceView.showFeeds.
 */
public final class ShowFeedsReference extends kotlin.jvm.internal.AdaptedFunctionReference implements Function2 {
    public ShowFeedsReference(MySpaceView mySpaceView) {
        super(2, mySpaceView, MySpaceView.class, "showFeeds", "showFeeds(Z)V", 4);
    }

    /**
     * The continuation is ignored and the call never suspends. The value is unboxed as Boolean, so
     * a null or non-Boolean argument throws.
     */
    @Override
    public Object invoke(Object bool, Object continuation) {
        ((MySpaceView) this.receiver).showFeeds(((Boolean) bool).booleanValue());
        return Unit.INSTANCE;
    }
}
