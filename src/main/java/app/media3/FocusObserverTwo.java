package app.media3;

import ol.l_2;

public final class FocusObserverTwo extends rl.b_2 {

    public final Object initialValue;
    public final MediaItemView view;

    /**
     * obj2 is the starting focus value; obj is only stored.
     */
    public FocusObserverTwo(Object obj, Object obj2, MediaItemView p0) {
        super(obj2);
        this.initialValue = obj;
        this.view = p0;
    }

    /**
     * Any focus set triggers a redraw.
     */
    @Override
    public void b(vl.g_2 property, Object oldValue, Object newValue) {
        l_2.e(property, "property");
        view.invalidate();
    }
}
