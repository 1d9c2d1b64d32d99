/*
 * Runnable wrapper that invokes a stored Kotlin no-argument function when run, after checking that
 * the function is not null.
 */
package app.filters.media;

import com.quadatro.filters.views.FilterView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FilterRunnable implements Runnable {
  public final int variant;
  public final Function0 function;

  public FilterRunnable(Function0 function0, int i) {
    this.variant = i;
    this.function = function0;
  }

  @Override
  public final void run() {
    // Both branches invoke the same stored function, so the value of variant does not change the
    // outcome. The null check throws before invoke if the function is null.
    switch (this.variant) {
      case 0:
        Function0 function0 = this.function;
        Intrinsics.checkNotNullParameter(function0, "$tmp0");
        function0.invoke();
        return;
      default:
        Function0 function02 = this.function;
        Intrinsics.checkNotNullParameter(function02, "$tmp0");
        function02.invoke();
        return;
    }
  }
}
