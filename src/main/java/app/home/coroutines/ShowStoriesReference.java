package app.home.coroutines;

import app.templates.MySpaceView;

import app.func.Function2;
import dl.Unit;

/*
 * Suspend-adapted reference to MySpaceView.showStories.
 */
public final class ShowStoriesReference extends ol.a_2 implements Function2<Boolean, Unit> {
    public ShowStoriesReference(MySpaceView mySpaceView) {
        super(2, mySpaceView, MySpaceView.class, "showStories", "showStories(Z)V", 4);
    }

    /**
     * Unboxing throws on a null argument; the continuation is unused and Unit is returned.
     */
    @Override
    public Object invoke(Object bool, Object continuation) {
        ((MySpaceView) this.o).showStories(((Boolean) bool).booleanValue());
        return Unit.INSTANCE;
    }
}
