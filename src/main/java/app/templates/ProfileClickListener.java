/*
 * Click handler for ProfileView's see-all buttons: mode 0 runs the stories callback, mode 1 the
 * posts callback and any other mode the feeds callback. Each click fetches the callback through
 * its getter, so a callback replaced after the listener was built still runs; MySpaceView sets
 * these to its show functions.
 */
package app.templates;

import android.view.View;

import com.quadatro.app.presentation.scenes.home.space.ProfileView;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {

    public final int mode;
    public final ProfileView view;

    public ProfileClickListener(ProfileView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ProfileView view2 = this.view;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                view2.getOnSeeAllStoriesClicked().invoke();
                return;
            }
            case 1: {
                ProfileView view3 = this.view;
                Intrinsics.checkNotNullParameter(view3, "this$0");
                view3.getOnSeeAllPostsClicked().invoke();
                return;
            }
            default: {
                ProfileView view4 = this.view;
                Intrinsics.checkNotNullParameter(view4, "this$0");
                view4.getOnSeeAllFeedsClicked().invoke();
                return;
            }
        }
    }
}
