/*
 * Routes clicks for an AllCollectionsView by mode: mode 0 hides its current list, drops the
 * reference and runs the view's close callback, while any other mode passes the clicked view to
 * AllCollectionsView.onCloseButtonClick.
 */
package app.templates;

import android.view.View;

import com.quadatro.app.presentation.scenes.home.space.AllCollectionsView;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {

    public final int mode;
    public final AllCollectionsView view;

    public ClickListener(AllCollectionsView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                AllCollectionsView view2 = this.view;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                View currentList = view2.currentList;
                // The reference is cleared after hiding, so a repeat click finds null, skips the
                // hide and only runs the callback.
                if (currentList != null) {
                    currentList.setVisibility(View.GONE);
                }
                view2.currentList = null;
                view2.onCloseClicked.invoke();
                return;
            }
            default:
                AllCollectionsView.onCloseButtonClick(this.view, view);
                return;
        }
    }
}
