/*
 * Turns a click into one call of a stored one-argument callback, using a stored collection as the
 * source of the argument. The kind fixed at construction chooses the argument. Kind 0 passes only
 * the collection's codeName, and every other kind passes the whole collection. HomeSectionAdapter
 * uses kind 0 for a collection's see-all view.
 */
package app.home;

import android.view.View;

import app.model.Collection2;
import app.templates.TemplatePreviewAdapter;
import app.templates.TemplateSizedAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SectionItemClickListener implements View.OnClickListener {
    /**
     * The callback is untyped. Kind 0 hands it a String and other kinds hand it a Collection2, so
     * each callback must accept the argument type that its paired kind supplies.
     */
    public final Function1 argument;

    public final Collection2 target;

    public final int kind;

    public SectionItemClickListener(Function1 function1, Collection2 collection2, int i) {
        this.kind = i;
        this.argument = function1;
        this.target = collection2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.argument;
                Collection2 collection2 = this.target;
                Intrinsics.checkNotNullParameter(function1, "$onSeeAllClicked");
                Intrinsics.checkNotNullParameter(collection2, "$item");
                function1.invoke(collection2.codeName);
                return;
            case 1:
                Function1 function12 = this.argument;
                Collection2 collection22 = this.target;
                int i = TemplatePreviewAdapter.GridTemplateHolder.viewType;
                Intrinsics.checkNotNullParameter(function12, "$onCollectionClicked");
                Intrinsics.checkNotNullParameter(collection22, "$item");
                function12.invoke(collection22);
                return;
            default:
                Function1 function13 = this.argument;
                Collection2 collection23 = this.target;
                int i2 = TemplateSizedAdapter.TemplateHolder.viewType;
                Intrinsics.checkNotNullParameter(function13, "$onCollectionClicked");
                Intrinsics.checkNotNullParameter(collection23, "$item");
                function13.invoke(collection23);
                return;
        }
    }
}
