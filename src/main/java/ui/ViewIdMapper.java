/*
 * Singleton Kotlin function object that maps a View to its boxed id; a non-View argument fails the
 * cast and a null one fails the parameter check.
 */
package ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Maps a view to its id. */
public final class ViewIdMapper extends Lambda implements Function1 {
    public static final ViewIdMapper INSTANCE = new ViewIdMapper();

    public ViewIdMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return Integer.valueOf(it.getId());
    }
}
