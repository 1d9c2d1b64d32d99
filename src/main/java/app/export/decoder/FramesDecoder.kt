/*
 * Prepares a video for frame decoding. The constructor reads metadata, opens an extractor on the
 * file and keeps only its video track selected. From the frame rate, capped at 25, it derives the
 * frame interval, a capped frame count, and an output size whose longer side is at most 1280. A
 * bad frame rate, a missing mime type, a bad resolution or a bad rotation throws after releasing
 * the extractor. Release frees the codec, extractor and renderer once, then deletes the frame
 * files.
 */
package app.export.decoder

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size
import app.export2.BitmapPool
import app.export2.VideoMeta
import app.gallery.findTrackIndex
import app.gallery.rotateSize
import timber.log.Timber
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream

class FramesDecoder(
  context: Context,
  val videoUri: String,
  val bitmapPool: BitmapPool,
  val cacheDir: File
) {

  val videoInfo: VideoMeta
  var extractor: MediaExtractor? = null

  val videoTrackIndex: Int
  val trackFormat: MediaFormat?
  val frameIntervalUs: Long
  val totalFrames: Int

  val rotation: Int
  val mimeType: String
  val sourceSize: Size
  val outputSize: Size

  var codec: MediaCodec? = null
  var resources: SurfaceTextureRenderer? = null
  var stopped = false
  var closed = false

  var progressState: MutableStateFlow<Int>?


  init {
    val uri = Uri.parse(videoUri)

    // Metadata failures are swallowed, and the fallback has a zero size, which the resolution
    // check below then rejects.
    videoInfo = runCatching {
      val retriever =
        MediaMetadataRetriever().apply { setDataSource(context, uri) }
      VideoMeta.Companion().extract(retriever, uri)
    }.getOrNull() ?: VideoMeta(uri, Size(0, 0), 0L, 0, false)

    val videoFile = File(videoUri)
    val mediaExtractor = MediaExtractor()
    // The same videoUri string is opened here as a plain file path, not parsed as a Uri.
    FileInputStream(videoFile).use { mediaExtractor.setDataSource(it.fd) }
    extractor = mediaExtractor

    videoTrackIndex = mediaExtractor.findTrackIndex("video")
    trackFormat = extractor?.getTrackFormat(videoTrackIndex)

    // Uses the track's declared frame rate, 25 when the key is absent, and -1 when there is no
    // track format.
    val captureFps = trackFormat?.let {
      if (trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE) else 25
    } ?: -1

    val outputFps = 25
    val targetFps =
      minOf(captureFps, outputFps) // If frame rate is specified in mp4 file and it is less than target frame rate than respect it

    // A rate of -1 fails here, and the message lambda releases the extractor before require
    // throws.
    val isSuccess = targetFps > 0

    require(isSuccess) { mediaExtractor.release(); "Failed requirement." }

    // At 25 fps this is 1_000_000 / 25 = 40_000 µs between frames.
    frameIntervalUs = 1_000_000L / targetFps
    // For example, a 10_000 ms video at 40_000 µs gives 250 frames, and longer videos are capped
    // at 15_000 / 40 = 375.
    totalFrames = minOf(videoInfo.durationMillis * 1000L / frameIntervalUs, 15_000L / 40L).toInt()

    mimeType = trackFormat?.getString(MediaFormat.KEY_MIME) ?: run { mediaExtractor.release(); error("Invalid mime type") }
    rotation = videoInfo.rotation
    sourceSize = videoInfo.resolution
    outputSize = sourceSize.rotateSize(rotation)
      .run {
        // When either side reaches 1280, the longer side becomes 1280 and the other scales
        // proportionally, so 1920x1080 becomes 1280x720.
        if (width >= 1280 || height >= 1280) {
          if (width > height) Size(1280, (1280f / width * height).toInt())
          else Size((1280f / height * width).toInt(), 1280)
        } else this
      }

    extractor?.let { selectedExtractor ->
      val count = selectedExtractor.trackCount
      for (index in 0 until count) {
        selectedExtractor.unselectTrack(index)
      }
      selectedExtractor.selectTrack(videoTrackIndex)
    }

    require(sourceSize.width > 0 && sourceSize.height > 0) { mediaExtractor.release(); "Invalid video resolution: $sourceSize" }
    require(rotation % 90 == 0) { mediaExtractor.release(); "Invalid rotation, the angle should be divisible by 90°" }

    // Rotation is taken from videoInfo instead, and the format's own rotation key is set to 0.
    if (trackFormat!!.containsKey(MediaFormat.KEY_ROTATION)) {
      trackFormat.setInteger(MediaFormat.KEY_ROTATION, 0)
    }

    progressState = MutableStateFlow(0)
  }

  val frameFiles = mutableListOf<File>()
  var timeOffset = 0L
  var frameIndex = 0
  var lastFrameTime = 0L

  @Volatile
  private var released = false

  /**
   * Releases codec resources first, then deletes the frame files, and swallows any failure.
   */
  suspend fun release() {
    runCatching {
      releaseCodec()
      releaseFrames()
    }
  }

  private suspend fun releaseFrames() = coroutineScope {
    runCatching {
      // Each file is deleted in its own coroutine, and joinAll waits for all of them before the
      // list is cleared.
      frameFiles.map { file ->
        launch {
          file.delete()
        }
      }.joinAll()
      frameFiles.clear()
      Timber.d("Frames released")
    }
  }

  fun releaseCodec() {
    // The volatile flag makes repeated calls return at once, so the resources are released only
    // once.
    if (released) return
    released = true

    stopped = true
    closed = true
    runCatching { codec?.stop() }
    runCatching { codec?.release() }
    codec = null
    runCatching { extractor?.release() }
    extractor = null
    runCatching { resources?.release() }
    resources = null
    Timber.d("Decoder released")
  }

  companion object {
    private const val DEFAULT_FLAG = 0
  }
}
