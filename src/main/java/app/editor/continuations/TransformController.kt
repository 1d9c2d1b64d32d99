/*
 * Holds the editing state that EditorGestureListener reads on every gesture event: mode, target
 * view, lock flag, container dimensions and a GuidanceController for offsets and snapping. The
 * constructor wires a MultiTouchGestureDetector to a listener that points back here, and the
 * targetView setter keeps detector and guidance on the same view.
 */
package app.editor.continuations

import android.content.Context
import android.os.Vibrator
import android.view.View
import app.cydano.GuidanceController
import app.media3.ImageFrameLayout
import app.media3.MediaItemView
import app.template.renderer.CydaNoLayout
import app.template.renderer.ItemIdProvider
import app.templatelayout.Dimensions
import app.ui.touch.MultiTouchGestureDetector
import com.quadatro.app.R

class TransformController(
    context: Context,
    var isLocked: Boolean,
    val mirrorHelper: MirrorHelper,
    val containerDimensions: Dimensions
) {

    val gestureListener: EditorGestureListener
    val gestureDetector: MultiTouchGestureDetector
    
    var mode: EditorAction? = null
    /**
     * The initial null bypasses the setter; only later assignments update the detector and
     * guidance target.
     */
    var targetView: View? = null
        set(value) { field = value; gestureDetector.currentView = value; guidanceHelper.setTargetView(value) }
    val selectedLayers: androidx.lifecycle.MutableLiveData<ItemIdProvider> = androidx.lifecycle.MutableLiveData()
    val guidanceHelper: GuidanceController

    init {
        this.gestureListener = EditorGestureListener(this)
        this.gestureDetector = MultiTouchGestureDetector(context, gestureListener)
        
        val resources = context.resources
        // Snap distance in pixels from a dimension resource, or 0 when the context has no
        // resources.
        val snap = if (resources == null) 0.0f else resources.getDimension(R.dimen.guidance_line_snap)
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        this.guidanceHelper = GuidanceController(snap, vibrator)
    }

    fun updateMode(newMode: EditorAction) {
        val showText = EditorAction.ToolAction.ShowText.INSTANCE
        // Entering ShowText points guidance at the media item's container frame, the view those
        // gestures move; leaving it restores guidance to targetView when guidance was on an
        // ImageFrameLayout. The old mode must be compared before it is overwritten below.
        if (newMode == showText) {
             val view = targetView
             val mediaItemView: MediaItemView? = view as? MediaItemView
             guidanceHelper.setTargetView(mediaItemView?.container)
        } else if (mode == showText) {
            if (guidanceHelper.targetView is ImageFrameLayout) {
                 guidanceHelper.setTargetView(targetView)
            }
        }
        mode = newMode
    }
    
    fun rotateView(view: View, rotation: Float) {
        view.rotation = rotation
        val guidance = guidanceHelper
        // The rotated flag is true only when the angle equals the helper's snapped value.
        guidance.setRotated(rotation == guidance.snapRotation())
    }
    
    companion object {
        /**
         * Adds the guidance helper's accumulated offset to the view's x and y, truncating toward
         * zero, e.g. x 100 with offsetX 2.7 becomes 102, then lets the helper snap.
         */
        @JvmStatic
        fun translateView(s: TransformController, view: View, dx: Float, dy: Float) {
            val layoutParams = view.getLayoutParams()
            // The view must sit in a CydaNoLayout, or this cast throws.
            val params = layoutParams as CydaNoLayout.LayoutParams
             s.guidanceHelper.accumulateOffset(dx, dy)
            val guidance = s.guidanceHelper
             params.x = (params.x + guidance.offsetX).toInt()
             params.y = (params.y + guidance.offsetY).toInt()
             view.layoutParams = params
             guidance.applySnapping()
        }
    }
}
