package app.filters.media;

import com.quadatro.filters.views.FilterView;

import app.func.a_2;
import ol.l_2;

public final class FilterRunnable implements Runnable {
  public final int variant;
  public final a_2 function;

  public FilterRunnable(a_2 function0, int i) {
    this.variant = i;
    this.function = function0;
  }

  @Override
  public final void run() {
    // Both branches invoke the same function in the same way. The variant number does not change
    // what run does.
    switch (this.variant) {
      case 0:
        a_2 function0 = this.function;
        FilterView.Companion companion = FilterView.companion;
        l_2.e(function0, "$tmp0");
        function0.invoke();
        return;
      default:
        a_2 function02 = this.function;
        FilterView.Companion companion2 = FilterView.companion;
        l_2.e(function02, "$tmp0");
        function02.invoke();
        return;
    }
  }
}
