/*
 * Zero-argument callback that MySpaceView hands to AllCollectionsView as its close action;
 * invoking it runs MySpaceView.closeAllCollectionView on the MySpaceView given at construction and
 * returns Unit.
 */
package app.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.FunctionReferenceImpl;

public final class CloseAllCollectionsFunction extends FunctionReferenceImpl implements Function0<Unit> {

    public CloseAllCollectionsFunction(MySpaceView mySpaceView) {
        super(0, mySpaceView, MySpaceView.class, "closeAllCollectionView", "closeAllCollectionView()V", 0);
    }

    @Override
    public Unit invoke() {
        MySpaceView.closeAllCollectionView((MySpaceView) this.receiver);
        return Unit.INSTANCE;
    }
}
