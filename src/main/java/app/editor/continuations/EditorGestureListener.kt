/*
 * Turns multi-touch gestures into edits on the view held by a TransformController: the start
 * callback scales, the change callback moves and the finish callback rotates, while begin records
 * a text view's aspect ratio and end publishes the selection and clears guide lines. Each callback
 * reads the controller's mode and targetView at call time, so changing either between events
 * redirects the next one. Moves go through the controller's GuidanceController, which accumulates
 * offsets and snaps to guide lines. Mirrored media items follow their parent through
 * MirrorHelper's map from a parent to its mirrors.
 */
package app.editor.continuations

import android.util.TypedValue
import app.gallery.MediaUtils
import app.media3.MediaItemView
import app.template.renderer.CydaNoLayout
import app.template.renderer.ItemIdProvider
import app.textedit.CydaNoEditText
import app.ui.touch.MultiTouchGestureDetector

class EditorGestureListener(val controller: TransformController) : MultiTouchGestureDetector.GestureListenerAdapter() {

    override fun onGestureStart(detector: MultiTouchGestureDetector) {
        val c = this.controller
        val previousSpan = detector.prevSpan
        // Ratio of finger spread between this event and the last one, e.g. span 120 after 100
        // gives 1.2; a previous span of 0 gives 1.0, so the division never runs on zero.
        val scaleFactor = if (previousSpan > 0.0f) detector.span / previousSpan else 1.0f
        
        // ShowSearch resizes the target unless the controller is locked, then rescales a
        // MediaItemView's mask to the new size.
        if (c.mode == EditorAction.ToolAction.ShowSearch.INSTANCE) {
            val view = c.targetView
            if (scaleFactor != 0.0f && !c.isLocked) {
                if (view != null) {
                    view.layoutParams = MediaUtils.resizeLayoutParams(
                        view,
                        scaleFactor,
                        c.containerDimensions,
                        1.0f
                    )
                    if (view is MediaItemView) {
                        val path = view.maskPath
                        if (path == null) {
                            // Without a mask, the selection outline is rebuilt as a plain
                            // rectangle.
                            view.buildRectPath(view.selectedPath)
                        } else {
                            path.computeBounds(view.bounds, true)
                            val targetWidth = view.layoutParams.width.toFloat()
                            val targetHeight = view.layoutParams.height.toFloat()
                            // Template items scale each axis from its own bound, while others use
                            // the larger side for both; e.g. bounds 200×100 resized to 300×150
                            // give scales 1.5 and 0.75 instead of 1.5 and 1.5.
                            val w = if (view.fromTemplate) view.bounds.width()
                                    else maxOf(view.bounds.width(), view.bounds.height())
                            val h = if (view.fromTemplate) view.bounds.height()
                                    else maxOf(view.bounds.width(), view.bounds.height())
                            view.matrix.setScale(
                                targetWidth / w,
                                targetHeight / h,
                                0.0f,
                                0.0f
                            )
                            // The mask is transformed in place and copied into selectedPath, and
                            // the border is refreshed from that copy, so all three paths match the
                            // new size.
                            path.transform(view.matrix)
                            val transformed = view.selectedPath
                            transformed.reset()
                            transformed.addPath(path)
                            val border = view.borderPath
                            if (border != null) {
                                border.reset()
                                border.addPath(view.selectedPath)
                            }
                        }
                    }
                }
            }
        } else if (c.mode == EditorAction.Dismiss.INSTANCE) {
            if (scaleFactor != 0.0f) {
                val view = c.targetView
                if (view != null) {
                    view.layoutParams = MediaUtils.resizeLayoutParams(
                        view,
                        scaleFactor,
                        c.containerDimensions,
                        1.0f
                    )
                }
            }
        } else if (c.mode == EditorAction.ToolAction.ShowText.INSTANCE) {
            // ShowText rescales the media item and, for a mirror parent, each of its mirrors by
            // the same factor, so the copies keep one size.
            val container = c.targetView
            if (container is MediaItemView) {
                container.updateLayoutScale(scaleFactor)
                if (container.mirrorParent) {
                     val mirrors = c.mirrorHelper.mirrors[container]
                     if (mirrors != null) {
                         mirrors.forEach {
                             it.updateLayoutScale(scaleFactor)
                         }
                     }
                }
             }
         } else if (c.mode == EditorAction.ApplyAction.Apply.INSTANCE) {
            val existingText = c.targetView as? CydaNoEditText
            existingText?.let { editText ->
                 // Clamp the scaled text size between 30 and 250 px.
                 var newSize = editText.textSize * scaleFactor
                 // For example, 200 px text with factor 1.5 would reach 300 and is held at 250;
                 // with factor 0.1 it would be 20 and is raised to 30.
                 if (newSize > 250.0f) newSize = 250.0f
                 else if (newSize < 30.0f) newSize = 30.0f
                 
                 // Pixel units match textSize, which Android reports in pixels, so density scaling
                 // is not applied a second time; updateSize then refits the view to the new text.
                 editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
                 editText.updateSize() 
            }
        }
    }

    override fun onGestureChange(detector: MultiTouchGestureDetector) {
        val c = this.controller
        // Movement of the gesture focus since the previous event, in pixels.
        val dx = detector.focusX - detector.prevFocusX
        val dy = detector.focusY - detector.prevFocusY
        
        if (c.mode == EditorAction.ToolAction.ShowSearch.INSTANCE) {
            // A locked item in ShowSearch ignores drags, while the Apply branch below moves its
            // target regardless of the lock.
            if (c.isLocked) return
            val view = c.targetView ?: return
            TransformController.translateView(c, view, dx, dy)
        } else if (c.mode == EditorAction.ApplyAction.Apply.INSTANCE) {
            val view = c.targetView ?: return
            TransformController.translateView(c, view, dx, dy)
        } else if (c.mode != EditorAction.Dismiss.INSTANCE) {
             if (c.mode == EditorAction.ToolAction.ShowText.INSTANCE) {
                val container = c.targetView as? MediaItemView ?: return
                // In ShowText the move goes through the guidance helper first, and its running
                // offsetX and offsetY are added to the container frame's position rather than to
                // the media item itself.
                c.guidanceHelper.accumulateOffset(dx, dy)
                val ox = c.guidanceHelper.offsetX
                val oy = c.guidanceHelper.offsetY
                
                if (container.mediaType != null) {
                    val frame = container.container
                    if (frame != null) {
                        val oldP = frame.layoutParams as CydaNoLayout.LayoutParams
                        oldP.x += ox.toInt()
                        // Items with inverseMirror move vertically the opposite way, e.g. an oy of
                        // 5 lowers y by 5.
                        oldP.y += oy.toInt() * (if (container.inverseMirror) -1 else 1)
                        frame.layoutParams = oldP
                    }
                }
                
                c.guidanceHelper.applySnapping()
                
                if (container.mirrorParent) {
                    val containerFrame = container.container
                    val layoutParams = containerFrame?.layoutParams
                    val oldP: CydaNoLayout.LayoutParams? =
                        if (layoutParams is CydaNoLayout.LayoutParams) layoutParams else null
                    // Mirrors copy the parent frame's absolute x and y rather than the offset, so
                    // they share its position; nothing moves when the parent frame lacks
                    // CydaNoLayout params.
                    if (oldP == null) return
                    val mirrors = c.mirrorHelper.mirrors[container] ?: return
                    
                    mirrors.forEach {
                         // `return@forEach` skips just this mirror, so the remaining mirrors are
                         // still updated.
                         val f = it.container ?: return@forEach
                         val p = f.layoutParams as CydaNoLayout.LayoutParams
                         p.x = oldP.x
                         p.y = oldP.y
                         f.layoutParams = p
                    }
                }
            }
        } else {
            // Reached only for Dismiss; a null mode or any mode not handled above ignores the
            // drag.
            val view = c.targetView ?: return
            TransformController.translateView(c, view, dx, dy)
        }
    }

    override fun onGestureBegin(detector: MultiTouchGestureDetector): Boolean {
        val c = this.controller
        val target = c.targetView
        if (target is CydaNoEditText) {
            // Width-to-height ratio, e.g. 300×100 gives 3.0.
            target.aspectRatio = target.layoutParams.width.toFloat() / target.layoutParams.height.toFloat()
        }
        return true
    }

    override fun onGestureEnd(detector: MultiTouchGestureDetector) {
        val c = this.controller
        val target = c.targetView
        if (target is ItemIdProvider) {
            // postValue lets observers receive the selection on the main thread even when this
            // runs on another thread.
            c.selectedLayers.postValue(target)
        }
        val guidance = c.guidanceHelper
        val layout = guidance.parentLayout
        if (layout != null) {
            // Guide lines and the rotated state are cleared so the next gesture starts without
            // them.
            layout.hasVerticalGuidanceLine = false
            layout.hasHorizontalGuidanceLine = false
            layout.rotationGuidanceLine = null
        }
        guidance.setRotated(false)
    }

    override fun onGestureFinish(detector: MultiTouchGestureDetector) {
         val c = this.controller
         val angle = detector.angle - detector.prevAngle
         val guidance = c.guidanceHelper
         // Adds this event's angle change to the stored rotation; Kotlin's % keeps the sign, so
         // the result stays between -360 and 360, e.g. 350 + 15 gives 5.
         val rotation = (angle + guidance.rotation) % 360
         guidance.rotation = rotation
         val snapped = guidance.snapRotation()
         // Whole-degree remainder of the stored rotation against 45, e.g. 92 gives 2 and 130 gives
         // 40, both snapped, while 110 gives 20 and keeps the raw angle.
         val rem = (c.guidanceHelper.rotation % 45).toInt()
         var final = rotation
         // Snap when the rotation is close to a multiple of 45 degrees.
         if (((rem in -5..5) || (rem in -44..-40)) || rem in 40..44) {
             final = snapped
         }
         
         if (c.mode == EditorAction.ToolAction.ShowSearch.INSTANCE || c.mode == EditorAction.ApplyAction.Apply.INSTANCE) {
                 val view = c.targetView ?: return
                 c.rotateView(view, final)
         } else if (c.mode != EditorAction.Dismiss.INSTANCE) {
                 if (c.mode == EditorAction.ToolAction.ShowText.INSTANCE) {
                     val mediaItemView = c.targetView as? MediaItemView ?: return
                     val container = mediaItemView.container ?: return
                     // ShowText rotates the container frame; mirrors with a mediaType and a
                     // container get the same angle set directly, without rotateView's
                     // rotated-flag update.
                     c.rotateView(container, final)
                     if (mediaItemView.mirrorParent) {
                          val mirrors = c.mirrorHelper.mirrors[mediaItemView] ?: return
                          mirrors.forEach {
                              if (it.mediaType == null) return@forEach
                              val f2 = it.container ?: return@forEach
                              f2.rotation = final
                          }
                     }
                 }
         } else {
             // Reached only for Dismiss; a null or unhandled mode leaves rotation unchanged.
             val view = c.targetView ?: return
             c.rotateView(view, final)
         }
    }
}
