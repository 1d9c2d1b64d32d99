package app.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import model.Collection;

/**
 * Bound reference to MySpaceView.onCollectionClicked. The name and signature strings describe it;
 * invoke never reads them.
 */
public final class CollectionClickFunction extends FunctionReferenceImpl implements Function1<Collection, Unit> {

    public CollectionClickFunction(MySpaceView mySpaceView) {
        super(1, mySpaceView, MySpaceView.class, "onCollectionClicked", "onCollectionClicked(Lcom/quadatro/app/domain/model/Collection;)V", 0);
    }

    @Override
    public Unit invoke(Collection collection) {
        // A null collection throws here.
        Intrinsics.checkNotNullParameter(collection, "p0");
        MySpaceView.onCollectionClicked((MySpaceView) this.receiver, collection);
        return Unit.INSTANCE;
    }
}
