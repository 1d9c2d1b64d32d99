/*
 * A shared click listener whose classId picks the action. Ids 0 and 1 open the subscription screen
 * from the stored context. Any other id forwards a null item to the context when the context is an
 * ItemClickListener.
 */
package app.editor.menu;

import android.content.Context;
import android.view.View;

import app.template.renderer.ItemClickListener;

import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    // Selects which click action this shared listener runs.
    public final int classId;
    /**
     * Used to start activities and, for the default id, checked as a possible ItemClickListener.
     */
    public final Context context;

    public SubscriptionClickListener(Context context, int i) {
        this.classId = i;
        this.context = context;
    }

    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                Context context = this.context;
                context.startActivity(SubscriptionActivity.Companion.createIntent(context));
                return;
            }
            case 1: {
                Context context = this.context;
                context.startActivity(SubscriptionActivity.Companion.createIntent(context));
                return;
            }
            default: {
                Context context = this.context;
                ItemClickListener itemClickListener;
                // If the context is not an ItemClickListener, the click does nothing.
                if (context instanceof ItemClickListener) {
                    itemClickListener = (ItemClickListener) context;
                } else {
                    itemClickListener = null;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(null);
                }
                return;
            }
        }
    }
}
