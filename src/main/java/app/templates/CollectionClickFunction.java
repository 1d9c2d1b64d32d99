/*
 * One-argument callback that MySpaceView installs on AllCollectionsView for collection taps;
 * invoke rejects a null collection, then forwards it with the captured MySpaceView to
 * MySpaceView.onCollectionClicked, which starts the editor activity for it.
 */
package app.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.home.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.model.Collection2;

public final class CollectionClickFunction extends FunctionReferenceImpl implements Function1<Collection2, Unit> {

    public CollectionClickFunction(MySpaceView mySpaceView) {
        super(1, mySpaceView, MySpaceView.class, "onCollectionClicked", "onCollectionClicked(Lcom/quadatro/app/domain/model/Collection;)V", 0);
    }

    @Override
    public Unit invoke(Collection2 collection) {
        Intrinsics.checkNotNullParameter(collection, "p0");
        MySpaceView.onCollectionClicked((MySpaceView) this.receiver, collection);
        return Unit.INSTANCE;
    }
}
