package app.presentation.tutorial;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.tutorial.TutorialActivity;

/**
 * Keeps the Next button in step with the pager: "Next" on every page but the last, "Done" there.
 */
public final class TutorialPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final TutorialActivity activity;

    public TutorialPageChangeCallback(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        boolean lastPage = position == activity.getPagerAdapter().getItemCount() - 1;
        ((TextView) activity.nextButton.getValue()).setText(lastPage ? R.string.done : R.string.next);
    }
}
