package app.sheet

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The sheet's content view and the bottom sheet behavior set on its layout params, through which
 * BottomSheetContainer shows and hides it.
 */
class SheetVisibility(val view: FrameLayout) {
    val behavior: BottomSheetBehavior<FrameLayout>
        get() = BottomSheetBehavior.from(view)
}
