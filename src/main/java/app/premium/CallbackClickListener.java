/*
 * Adapts a Kotlin one-argument function into a View click listener, passing the clicked view to
 * the function. The kind code selects a switch branch, but all four branches do the same thing, so
 * any kind value behaves identically.
 */
package app.premium;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {

    public final int kind;
    public final Function1 callback;

    public CallbackClickListener(Function1 callback2, int kind2) {
        this.kind = kind2;
        this.callback = callback2;
    }

    @Override
    public final void onClick(View view) {
        // The callback is checked for null on each click rather than at construction, so a null
        // callback only fails once the view is actually clicked.
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(view);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(view);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(view);
                return;
            }
            default: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(view);
                return;
            }
        }
    }
}
