/*
 * A CoordinatorLayout that creates one FrameLayout child during construction and drives it as a
 * hideable bottom sheet. The behavior's callback turns a collapse into hiding. On reaching hidden,
 * it calls onSwipeDownAction unless shouldSkipNextCallback is set. After attachSwipeTouch, the
 * callback forces any drag not begun by a move on the anchor back to expanded.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadatro.app.R
import android.view.MotionEvent

open class BottomSheetContainer : CoordinatorLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Built while properties initialize, so createContainer runs during construction; a subclass
     * override of createBehavior runs before that subclass's own properties are set.
     */
    val container: FrameLayout = createContainer()

    private val sheetVisibility: SheetVisibility = SheetVisibility(container)
    /**
     * Set it before hiding the sheet to suppress one onSwipeDownAction; the callback resets it
     * after each hidden state.
     */
    var shouldSkipNextCallback = false
    /** True while the latest touch on the swipe anchor is a move. */
    @JvmField var isDragging = false
    var onSwipeDownAction: () -> Unit = {}
    var bottomSheetState: Int
        get() = sheetVisibility.behavior.state
        set(value): Unit {
            // Hidden also takes the view out of layout with GONE; any other state makes it visible
            // before the behavior's state changes.
            sheetVisibility.view.visibility = if (value == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
            sheetVisibility.behavior.state = value
        }

    private var settleToExpanded = true

    private fun createContainer(): FrameLayout = FrameLayout(context).apply {
        layoutParams = CoordinatorLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        background = resources.getDrawable(R.drawable.background_bottom_sheet, null)
        this@BottomSheetContainer.addView(this)

        val behavior = createBehavior()
        behavior.isHideable = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheetView: View, newState: Int) {
                when {
                    // With the swipe touch handler, a drag not begun by a move on its anchor snaps
                    // the sheet back open
                    !settleToExpanded && !isDragging && newState == BottomSheetBehavior.STATE_DRAGGING -> {
                        bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
                    }
                    newState == BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Setting hidden here brings a second callback with STATE_HIDDEN, so a
                        // collapse also ends in the swipe-down action.
                        bottomSheetState = BottomSheetBehavior.STATE_HIDDEN
                    }
                    newState == BottomSheetBehavior.STATE_HIDDEN -> {
                        if (!shouldSkipNextCallback) {
                            onSwipeDownAction()
                        }
                        shouldSkipNextCallback = false
                    }
                }
            }

            override fun onSlide(sheetView: View, slideOffset: Float) {
                // Do nothing.
            }
        })

        (layoutParams as CoordinatorLayout.LayoutParams).setBehavior(behavior)
    }

    open fun createBehavior(): BottomSheetBehavior<FrameLayout> {
        return BottomSheetBehavior()
    }

    fun attachSwipeTouch(bottomAnchor: View) {
        // This turns on the drag-to-expanded rule in the state callback; from then on only a move
        // on bottomAnchor lets a drag move the sheet.
        settleToExpanded = false
        // Returns true, so the anchor consumes all its touches; any non-move event, such as the
        // finger lifting, clears isDragging.
        val listener = View.OnTouchListener { _, event -> isDragging = event.action == MotionEvent.ACTION_MOVE; true }
        bottomAnchor.setOnTouchListener(listener)
    }
}
