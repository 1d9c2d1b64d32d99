/*
 * PageChangeListener keeps the dialog's button label in step with the pager: the last page shows
 * the "done" text and every other page shows "next".
 */
package app.whatsnew;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.quadatro.app.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

  public final WhatsNewDialogFragment fragment;

  public PageChangeListener(WhatsNewDialogFragment dialogFragment) {
    fragment = dialogFragment;
  }

  @Override
  public void onPageSelected(int position) {
    // With 3 pages, lastPageIndex is 2, so only position 2 picks R.string.done.
    int lastPageIndex = fragment.getAdapter().getItemCount() - 1;
    int labelRes;
    if (position == lastPageIndex) {
      labelRes = R.string.done;
    } else {
      labelRes = R.string.next;
    }
    ((TextView) fragment.nextButton.getValue(fragment, WhatsNewDialogFragment.delegatedProperties[2]))
        .setText(fragment.getString(labelRes));
  }
}
