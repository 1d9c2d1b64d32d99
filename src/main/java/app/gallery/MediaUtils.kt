/*
 * Top-level extension and helper functions that convert loosely typed values, build display text,
 * and adapt Android view, media, dependency-injection and image-loading objects for the gallery.
 * Apart from the nullable backgroundThread holder they share no state, and each function depends
 * only on its receiver and arguments, so none requires an order of calls.
 */
package app.gallery

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.imageloader.AppRequestManager
import timber.log.Timber
import app.model.Collection2 as ContentCollection
import kotlinx.coroutines.flow.SharedFlow as ListResult
import app.template.renderer.GuidanceLayout
import app.templatelayout.Dimensions
import app.ui.media.SnapScrollListener
import androidx.core.math.MathUtils
import com.bumptech.glide.Glide
import com.quadatro.app.R
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.OutputStream

var backgroundThread: Thread? = null

fun Any?.toFloatVector(): FloatArray? {
    // Only a FloatArray or an ArrayList is read. Non-numeric elements are dropped, and the result
    // is null unless exactly three numbers remain, e.g. [1, "x", 2.5, 3] gives [1.0, 2.5, 3.0].
    return when (val list = (this as? FloatArray)?.toList() ?: (this as? ArrayList<Any>)) {
        null -> null
        else -> list.mapNotNull { it.toFloatOrNull() }.takeIf { it.size == 3 }?.map { it }?.toFloatArray()
    }
}

fun describeProduct(collection: ContentCollection, context: Context): String {
    return when (val product = collection.product) {
        null -> "Undefined"
        else -> if (product.codeName == "subscription") "Subscription"
        else when (product.price) {
            null, "" -> "\uD83E\uDD37"
            else -> context.resources.getString(R.string.buy, product.price)
        }
    }
}

/**
 * The params object is changed in place and returned. Width scales by scale, height is width
 * divided by ratio, and left/top shift by half the growth to keep the centre, e.g. 100 wide, scale
 * 1.5, ratio 2 gives 150x75 and left moves by -25.
 */
fun View.resizeLayoutParams(scale: Float, containerDimensions: Dimensions, ratio: Float): ViewGroup.LayoutParams {
    val layoutParams = (layoutParams as GuidanceLayout.PositionLayoutParams)
    if (scale == 0.0f) {
        return layoutParams
    }
    val oldWidth = layoutParams.width
    val oldHeight = layoutParams.height
    val newWidth = (oldWidth * scale).toInt()
    val newHeight = (newWidth / ratio).toInt()
    val maxScaleFactor = 5

    return layoutParams.apply {
        // The size is not applied when both new sides exceed five times the container, or when
        // either side drops under 50.
        if ((newWidth > containerDimensions.width * maxScaleFactor) && (newHeight > containerDimensions.height * maxScaleFactor)) {
            return layoutParams
        }

        if (newWidth < 50 || newHeight < 50) {
            return layoutParams
        }

        left -= (newWidth - oldWidth) / 2
        top -= (newHeight - oldHeight) / 2

        width = newWidth
        height = newHeight
    }
}

fun Int.toHexColor(): String {
    // Formats all 32 bits as eight uppercase hex digits and drops the alpha pair, e.g. 0xFF112233
    // becomes "112233".
    return String.format("%1\$08X", this).substring(2)
}

/**
 * Returns the first track whose MIME type starts with the given prefix, logging each format
 * checked, and throws IllegalStateException if none matches.
 */
fun MediaExtractor.findTrackIndex(mimeType: String): Int {
    for (i in 0 until trackCount) {
        val format = getTrackFormat(i)
        val name = format.getString("mime")
        val result = name != null && name.startsWith(mimeType)
        Timber.d("Extractor selected track $i ($name): $format")
        if (result) {
            return i
        }
    }
    throw IllegalStateException("No $mimeType track found in this source")
}

fun View.retrieveManagerForView() = Glide.with(this) as AppRequestManager

fun Size.rotateSize(rotation: Int): Size {
    // Angles that are not a multiple of 90 fail here with IllegalArgumentException; 90 and 270
    // swap the sides, while 0 and 180 keep them.
    require(rotation % 90 == 0)
    return if (rotation % 180 == 90) Size(height, width)
    else Size(width, height)
}

fun RecyclerView.attachSnapHelper(snapHelper: SnapHelper, notifyMode: SnapScrollListener.NotifyMode, onSnapPositionChangeListener: ((position: Int) -> Unit)) {
    // The helper is attached before the listener that reads its snap position.
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(SnapScrollListener(snapHelper, notifyMode, onSnapPositionChangeListener))
}

fun Any.toFloatOrNull(): Float? {
    return when (this) {
        is Number -> toFloat()
        else -> null
    }
}

fun Any?.toIntOrNull(): Int? {
    return when (this) {
        null -> null
        is Number -> toInt()
        else -> null
    }
}


/**
 * Unwraps component managers recursively until a GeneratedComponent is reached, then casts it, so
 * a mismatched clazz throws ClassCastException.
 */
fun <T : Any> Any.findComponent(clazz: Class<T>): T = when (this) {
    is GeneratedComponent -> clazz.cast(this)
    is GeneratedComponentManager<*> -> generatedComponent().findComponent(clazz)
    else -> throw IllegalStateException(String.format("Given component holder %s does not implement %s or %s", this.javaClass, GeneratedComponent::class.java, GeneratedComponentManager::class.java))
}


fun findApplication(context: Context): Application {
    if (context is Application) {
        return context
    }

    var current = context
    // Follows the baseContext chain until an Application appears; a chain that ends without one
    // throws.
    while (current is ContextWrapper) {
        current = current.baseContext
        if (current is Application) {
            return current
        }
    }

    throw IllegalStateException("Could not find an Application in the given context: $context")
}

/**
 * Reads only the replay cache, so it returns null without suspending when nothing has been
 * replayed.
 */
fun <T> ListResult<T>.firstOrNull(): T? {
    return when {
        replayCache.isEmpty() -> null
        else -> replayCache.first()
    }
}

fun Bitmap.compressJpeg(outputStream: OutputStream, quality: Int = 95) {
    // use closes the stream even if compression throws.
    outputStream.use { compress(Bitmap.CompressFormat.JPEG, quality, it) }
}

/**
 * Only IllegalStateException, which MediaPlayer throws for calls in the wrong state, becomes null;
 * other exceptions propagate.
 */
fun <T> MediaPlayer.invokeOrNull(toExecute: MediaPlayer.() -> T?): T? = try {
    toExecute(this)
} catch (e: IllegalStateException) {
    null
}

fun Vibrator.vibrateTap() {
    // A 5 ms tap, via VibrationEffect on API 26 and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrate(5)
    }
}


fun Context.retrieveManagerForContext() = Glide.with(this) as AppRequestManager

fun MotionEvent.normalizedY(viewHeight: Float): Float {
    // Clamping keeps the result within 0 to 1, e.g. y of -10 gives 0.
    return MathUtils.clamp(y, 0f, viewHeight) / viewHeight
}
