/*
 * Lets loadFeeds be used as a two-argument suspend lambda over a list, bound to one MySpaceView.
 */
package app.home.coroutines;

import app.model.Collection2;
import app.templates.MySpaceView;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/*
 * Suspend-adapted reference to MySpaceView.loadFeeds.
 */
public final class LoadFeedsReference extends kotlin.jvm.internal.AdaptedFunctionReference implements Function2 {
    public LoadFeedsReference(MySpaceView mySpaceView) {
        super(2, mySpaceView, MySpaceView.class, "loadFeeds", "loadFeeds(Ljava/util/List;)V", 4);
    }

    /**
     * The continuation is ignored: loadFeeds runs to completion at once and Unit is returned, so
     * the call never suspends. A non-List argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object list, Object continuation) {
        ((MySpaceView) this.receiver).loadFeeds((List) list);
        return Unit.INSTANCE;
    }
}
