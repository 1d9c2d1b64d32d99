/*
 * Wraps ZallaToActivity.onPageChanged as a one-argument Kotlin function. invoke unboxes the page
 * index from a Number, calls the method on the bound activity and returns Unit.
 */
package app.zallato;

import com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kotlin function reference to ZallaToActivity.onPageChanged(Int), run when the feed snaps to a
 * page.
 */
public final class SnapChangedFunction extends FunctionReferenceImpl implements Function1 {
    public SnapChangedFunction(ZallaToActivity zallaToActivity) {
        // Arity 1, with the activity as the bound receiver; the name and JVM signature describe
        // the referenced method.
        super(1, zallaToActivity, ZallaToActivity.class, "onPageChanged", "onPageChanged(I)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        ZallaToActivity zallaToActivity = (ZallaToActivity) this.receiver;
        zallaToActivity.onPageChanged(intValue);
        return Unit.INSTANCE;
    }
}
