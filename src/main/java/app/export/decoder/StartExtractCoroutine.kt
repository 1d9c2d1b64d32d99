package app.export.decoder

import android.media.MediaCodec
import android.os.Looper
import timber.log.Timber
import kotlinx.coroutines.coroutineScope

suspend fun FramesDecoder.startExtract() {
  try {
    if (Looper.myLooper() != null) {
      throw IllegalArgumentException("We need to launch the decoder from a thread without a looper")
    }
    resources = SurfaceTextureRenderer(sourceSize, outputSize, rotation, true)

    val surface = resources?.surface ?: error("We need an output surface")
    val decoder = MediaCodec.createDecoderByType(mimeType)
    // Stored at once, so that releaseCodec below also releases a codec that fails to configure,
    // and because drainFrames reads codec from the decoder.
    this@startExtract.codec = decoder
    decoder.reset()
    decoder.configure(
        trackFormat,
        surface,
        null,
        0,
    )
    decoder.start()
    // Suspends until the drain loop ends; the codec is released afterwards.
    coroutineScope { drainFrames(this@startExtract) }
    progressState = null
  } catch (e: Exception) {
    Timber.e(e)
    throw e
  } finally {
    releaseCodec()
  }
}
