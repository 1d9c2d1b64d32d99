/*
 * One click listener class serves six text formatting actions. The index given at construction
 * picks what a click does on the owning TextAdjustmentsView: 0, 1 and 2 set start, center and end
 * alignment, 3 toggles bold, 4 italic, and any other index underline.
 */
package app.editor.textformat;

import android.view.View;

import app.editor.items.Alignment;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Fixed per instance, so each button needs its own dispatcher built with the index of its
     * action.
     */
    public final int indexx;
    public final TextAdjustmentsView owner;

    public ClickDispatcher(TextAdjustmentsView owner, int which) {
        this.indexx = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        final TextAdjustmentsView local = this.owner;

        switch (this.indexx) {

            // Written first, but it only runs for indexes outside 0 to 4, all of which map to
            // underline.
            default:
                TextAdjustmentsView.onUnderlineClick(local, view);
                break;

            case 0:

                // Throws if owner is null, so a dispatcher built with a null owner fails on
                // alignment clicks.
                Intrinsics.checkNotNullParameter(local,"this$0");
                local.setAlignment(Alignment.START);
                break;

            case 1:

                Intrinsics.checkNotNullParameter(local,"this$0");
                local.setAlignment(Alignment.CENTER);
                break;

            case 2:

                Intrinsics.checkNotNullParameter(local,"this$0");
                local.setAlignment(Alignment.END);
                break;

            case 3:
                TextAdjustmentsView.onBoldClick(local, view);
                break;

            case 4:
                TextAdjustmentsView.onItalicClick(local, view);
                break;
        }
    }
}
