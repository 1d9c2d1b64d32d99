/*
 * Gives Java callers static entry points to the media helpers; it holds no state, so the calls
 * need no order. Several names share one target: both view names reach the same request-manager
 * lookup, all three context names reach another, and the two JPEG calls differ only in whether a
 * quality is passed.
 */
package app.gallery

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.imageloader.AppRequestManager
import app.model.Collection2
import app.templatelayout.Dimensions
import app.ui.media.SnapScrollListener
import java.io.OutputStream
import kotlinx.coroutines.flow.SharedFlow

/**
 * The helpers of MediaUtils.kt under the name callers use, `MediaUtils.x(receiver, ...)`, from
 * Java (static) and Kotlin alike. Each one hands over to the extension function of the same name.
 */
object MediaUtils {
    @JvmStatic fun retrieveManagerForView(view: View): AppRequestManager = view.retrieveManagerForView()
    @JvmStatic fun glideWithView(view: View): AppRequestManager = view.retrieveManagerForView()
    @JvmStatic fun retrieveManagerForContext(context: Context): AppRequestManager = context.retrieveManagerForContext()
    @JvmStatic fun glideWithContext(context: Context): AppRequestManager = context.retrieveManagerForContext()
    @JvmStatic fun requestManager(context: Context): AppRequestManager = context.retrieveManagerForContext()
    @JvmStatic fun compressJpeg(bitmap: Bitmap, outputStream: OutputStream, quality: Int) = bitmap.compressJpeg(outputStream, quality)
    /**
     * No quality is passed, so the extension's own default applies.
     */
    @JvmStatic fun compressJpegWithDefault(bitmap: Bitmap, outputStream: OutputStream) = bitmap.compressJpeg(outputStream)
    @JvmStatic fun rotateSize(size: Size, rotation: Int): Size = size.rotateSize(rotation)
    /**
     * From Java the block is a Function1 that takes the player as its argument.
     */
    @JvmStatic fun <T> invokeOrNull(player: MediaPlayer, toExecute: MediaPlayer.() -> T?): T? = player.invokeOrNull(toExecute)
    @JvmStatic fun toHexColor(color: Int): String = color.toHexColor()
    /** Where the touch is down the view, from 0 at the top to 1 at the bottom. */
    @JvmStatic fun normalizedUpRightDown(event: MotionEvent, viewHeight: Int): Float = event.normalizedY(viewHeight.toFloat())
    /**
     * Not a suspend function, so the firstOrNull it calls cannot wait for an emission.
     */
    @JvmStatic fun <T> firstOrNull(flow: SharedFlow<T>): T? = flow.firstOrNull()
    /**
     * Qualified with the package: unqualified, the call would resolve to this member and call
     * itself.
     */
    @JvmStatic fun describeProduct(collection: Collection2, context: Context): String = app.gallery.describeProduct(collection, context)
    @JvmStatic fun resizeLayoutParams(view: View, scale: Float, containerDimensions: Dimensions, ratio: Float): ViewGroup.LayoutParams =
        view.resizeLayoutParams(scale, containerDimensions, ratio)
    /**
     * From Java the listener is a Function1 that must return Unit.INSTANCE.
     */
    @JvmStatic fun attachSnapHelper(
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        notifyMode: SnapScrollListener.NotifyMode,
        onSnapPositionChangeListener: (position: Int) -> Unit
    ) = recyclerView.attachSnapHelper(snapHelper, notifyMode, onSnapPositionChangeListener)
}
