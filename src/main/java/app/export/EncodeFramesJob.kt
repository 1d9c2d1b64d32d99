/*
 * Renders a template into an MP4 video at 25 frames per second (one frame every 40 ms) and returns
 * a content Uri for the saved file. For each frame, it picks a decoded frame file for every
 * timeline item, loads it through Glide with the item's filters, and sets it on the matching page
 * view. It then advances the GIF stickers, draws the page to a bitmap and pushes that bitmap
 * through an EGL surface into a MediaCodec encoder. Encoded output goes into the session's muxer,
 * and the muxer only starts after the encoder reports its output format. The local stopEncoding
 * drains the encoder, appends looped audio and releases the codec, EGL, muxer, clips and bitmap
 * pool, and it runs on cancellation and after the last frame.
 */
package app.export

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Size
import androidx.core.view.children
import app.editor.items.MediaItem
import app.editor.items.StickerItem
import app.export.decoder.FramesDecoder
import app.export2.GlUtils
import app.export2.TemplateExportProgress
import app.filters.BaseFilterTransformation2
import app.effects.TimedShader
import app.gallery.MediaUtils
import timber.log.Timber
import app.media3.MediaItemView
import app.model.Template
import app.templatelayout.Dimensions
import app.template.renderer.ItemIdProvider
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import pl.droidsonroids.gif.GifDecoder
import pl.droidsonroids.gif.InputSource
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.util.SortedMap
import kotlin.math.max
import kotlin.math.min

class EncodeFramesJob(
    private val scope: CoroutineScope,
    private val project: Template,
    private val clips: List<FramesDecoder>,
    private val exporter: GifFrameRenderer,
    private val timeline: List<MediaItem>,
    private val dimensions: Dimensions,
) {

    suspend fun encodeFrames(): Uri? {
        // Throws if the template has no id; the id tags every progress update.
        val templateId = project.id!!
        // Clips are keyed by video Uri, so timeline items find their clip through item.path. If
        // two clips share a Uri, the last one wins.
        val clipsMap = clips.map { it.videoUri to it }.toMap()
        // The cache timeout is the longest possible output, and every duration below is capped by
        // it.
        val durationMillis = GifFrameRenderer.cacheTimeoutMs
        // The ordering ranks a replaying item above any non-replaying one, then ranks by clip
        // length. Any replaying item therefore makes the output the full cache timeout. Otherwise
        // the output lasts as long as the longest clip, capped: clips of 4000 and 7000 ms with a
        // 15000 ms timeout give 7000 ms.
        val templateDurationMillis = timeline.maxWithOrNull(
            compareBy<MediaItem> { it.replay }
                .then(compareBy<MediaItem> { clipsMap[it.path]?.videoInfo?.durationMillis })
        )
            .let { if (it == null || it.replay) durationMillis else minOf(clipsMap.getValue(it.path!!).videoInfo!!.durationMillis, durationMillis) }
        // One page view is built and reused for every frame; only its media bitmaps and GIF frames
        // change between frames.
        val renderer = exporter.templatesHelper.createPage(project, dimensions, exporter.context)
        // Only stickers whose URL ends in ".gif" get a decoder; other stickers are left to the
        // page's own rendering.
        val gifs: List<Triple<StickerItem, GifDecoder, SortedMap<Int, Int>>> = project.items
            .filterIsInstance(StickerItem::class.java)
            .mapNotNull { stickerItem ->
                val url = stickerItem.stickerUrl
                if (url == null || !url.endsWith(".gif")) {
                    null
                } else {
                    // The sticker URL is opened as a local file path, not fetched over the
                    // network.
                    val gifDecoder = GifDecoder(InputSource.FileSource(url))
                    // frame start time in ms -> frame index
                    val frameToSample = sortedMapOf<Int, Int>()
                    // Frame durations are added up so each frame is keyed by its start time.
                    // Durations 100, 100 and 50 give {0→0, 100→1, 200→2}.
                    var time = 0
                    for (frame in 0 until gifDecoder.numberOfFrames) {
                        frameToSample[time] = frame
                        time += gifDecoder.getFrameDuration(frame)
                    }
                    Triple(stickerItem, gifDecoder, frameToSample)
                }
            }
        // The audio source is chosen with the same ordering as the duration, but only among items
        // with sound on whose clip has an audio track. getValue throws if an item's path has no
        // clip.
        val audioPath = timeline
            .filter {
                it.soundOn && clipsMap.getValue(it.path!!).videoInfo!!.hasAudio
            }
            .maxWithOrNull(
                compareBy<MediaItem> { it.replay }
                    .then(compareBy<MediaItem> { clipsMap[it.path]?.videoInfo?.durationMillis })
            )
            ?.path

        // The item that owns the audio decides the audio length. A replaying item fills the whole
        // timeout, any other item stops at its clip length, and with no audio the timeout is used.
        val template = timeline.find { it.path == audioPath }
        val audioDuration = (if (template != null && template.replay) durationMillis else (clipsMap[audioPath]?.videoInfo?.durationMillis
            ?.let {minOf(durationMillis, it) } ?: durationMillis
                )
            )

        // Integer division drops a partial last frame: 10030 ms gives 250 frames.
        val totalFrames = (templateDurationMillis / 40).toInt()
        val session = EncoderSession(exporter.cacheDir, exporter.context, audioPath, dimensions, audioDuration)

        val videoSize = session.dimensions
        val size = Size(videoSize.width.toInt(),  videoSize.height.toInt())
        // Each candidate format is built at the session's size, and the first one an installed
        // encoder accepts is used. If none is accepted, the code falls back to AVC without
        // checking again.
        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        // first mime type with an available encoder, AVC otherwise
        val format = EncoderSession.mimeTypes.map { type ->
            session.createFormat(type, size)
        }.firstOrNull { format ->
            codecList.findEncoderForFormat(format) != null
        } ?: run {
            session.createFormat("video/avc", size)
        }
        // 25 fps matches the 40 ms step used for frame indexes and presentation times.
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25)
        // The mime is read back from the chosen format, so the codec type always matches the
        // format it is configured with.
        val mime = format.getString(MediaFormat.KEY_MIME) ?: error("Mime can't be null")
        val codec = MediaCodec.createEncoderByType(mime)
        codec.reset()
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        session.codec = codec
        // Frames go into the encoder through this input surface, wrapped by an EGL renderer of the
        // session size, not through input buffers.
        val surface = codec.createInputSurface()?.also { inputSurface ->
            session.renderer = EglRenderer(
                inputSurface,
                Size(session.dimensions.width.toInt(), session.dimensions.height.toInt())
            )
        }
        session.surface = surface
        // The codec must be started after configure and createInputSurface, and before any frame
        // is drawn.
        session.codec?.start()

        // Tears everything down. The codec branch runs only if a codec exists, but clips and
        // pooled bitmaps are released in every case.
        suspend fun stopEncoding() {
            session.codec?.let { codec ->
                if (session.muxerStarted) {
                    // End of input is signalled only if the muxer has started, because before that
                    // there is no track to write to.
                    codec.signalEndOfInputStream()

                    val bufferInfo = MediaCodec.BufferInfo()

                    // Only one output buffer is taken here, with a 500 ms wait. It is written as a
                    // zero-length sample at time 0, and its flags are kept.
                    val outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 500_000)
                    val buffer = if (outputBufferIndex >= 0)
                        codec.getOutputBuffer(outputBufferIndex)
                    else
                        null
                    if (buffer != null) {
                        bufferInfo.set(0, 0, 0, bufferInfo.flags)
                        session.muxer?.writeSampleData(
                            session.videoTrackIndex,
                            buffer,
                            bufferInfo,
                        )
                    }
                }
                codec.stop()
                codec.release()
                session.codec = null
                // EGL objects are destroyed and the display terminated, then the fields are set to
                // their empty values.
                session.renderer?.let { renderer ->
                    if (renderer.eglDisplay != EGL14.EGL_NO_DISPLAY) {
                        EGL14.eglDestroySurface(
                            renderer.eglDisplay,
                            renderer.eglSurface
                        )
                        EGL14.eglDestroyContext(
                            renderer.eglDisplay,
                            renderer.eglContext
                        )

                        EGL14.eglReleaseThread()
                        EGL14.eglTerminate(renderer.eglDisplay)
                    }

                    GLES20.glDeleteProgram(renderer.program)

                    GLES20.glDeleteTextures(1, intArrayOf(renderer.textureId), 0)
                    renderer.eglDisplay = EGL14.EGL_NO_DISPLAY
                    renderer.eglContext = EGL14.EGL_NO_CONTEXT
                    renderer.eglSurface = EGL14.EGL_NO_SURFACE
                    renderer.program = 0
                    renderer.textureId = 0
                    renderer.surface = null
                }
                session.surface?.release()
                session.surface = null
                // Audio is copied only after the video is finished, straight from the source file
                // into the muxer without re-encoding.
                if (session.audioPath != null) {
                    Timber.d("Write audio")
                    val audioExtractor = session.audioExtractor
                    if (audioExtractor != null) {
                        val byteBuffer = ByteBuffer.allocate(256 * 1024)
                        val bufferInfo = MediaCodec.BufferInfo()
                        // Unselecting every track first makes the extractor read samples from the
                        // audio track alone.
                        for (i in 0 until audioExtractor.trackCount) {
                            audioExtractor.unselectTrack(i)
                        }
                        val trackIterator = session.audioTrackIndexLazy.value!!
                        audioExtractor.selectTrack(trackIterator)
                        // cursor is the time (µs) at which the current pass through the audio
                        // starts; each sample's time is its own time plus cursor.
                        var cursor = 0L
                        while (true) {
                            var offset = cursor
                            var offsetMillis: Long
                            while (true) {
                                // offsetMillis comes from the previous sample's time. The check
                                // below therefore stops once the last written sample has reached
                                // the audio length.
                                offsetMillis = offset / 1_000
                                bufferInfo.offset = 0
                                // readSampleData returns a negative size at the end of the source,
                                // which ends the current pass.
                                bufferInfo.size = audioExtractor.readSampleData(byteBuffer, 0)
                                if (bufferInfo.size >= 0 && offsetMillis < session.durationMillis) {
                                    offset = audioExtractor.sampleTime + cursor
                                    bufferInfo.presentationTimeUs = offset
                                    // Every audio sample is marked as a key frame when written to
                                    // the muxer.
                                    bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
                                    session.muxer?.writeSampleData(
                                        session.audioTrackIndex,
                                        byteBuffer,
                                        bufferInfo,
                                    )
                                    audioExtractor.advance()
                                } else {
                                    break
                                }
                            }

                            // If the source ran out before the target length, the audio is rewound
                            // and replayed after the last written sample. For example, 3 s of
                            // audio over 8 s runs passes starting near 0, 3 and 6 s, until a
                            // sample reaches 8 s.
                            if (offsetMillis < session.durationMillis) {
                                // loop the audio from the start until the video duration is filled
                                audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                                cursor = offset
                            } else {
                                // The audio track is closed with an empty end-of-stream sample,
                                // but only if the muxer is running.
                                if (session.muxerStarted) {
                                    val bufferInfo = MediaCodec.BufferInfo()
                                    byteBuffer.clear()
                                    bufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                    session.muxer?.writeSampleData(
                                        session.audioTrackIndex,
                                        byteBuffer,
                                        bufferInfo,
                                    )
                                }
                                audioExtractor.release()
                                session.audioExtractor = null
                                break
                            }
                        }
                    } else {
                        Timber.e("Audio extractor is null")
                    }
                }

                // stop is valid only on a started muxer, while release is called in either case.
                session.muxer?.let { muxer ->
                    if (session.muxerStarted) {
                        muxer.stop()
                    }
                    muxer.release()
                    session.muxerStarted = false
                }
                session.muxer = null
            } ?: Timber.d("Failed to stop codec because it never started")
            // Releases every decoder clip, even when the codec never started.
            clipsMap.forEach {
                it.value.release()
            }

            exporter.bitmapPool.recycleAll()
        }

        var backgroundBm: Bitmap?
        for (frameIndex in 0 until totalFrames) {
            // Cancellation is checked once per frame. Resources are freed and null is returned, so
            // no file is saved.
            if (!scope.isActive) {
                Timber.d("Export canceled")
                stopEncoding()
                gifs.forEach { (_, gif, _) -> gif.recycle() }
                return null
            }
            for (item in timeline) {
                // Every timeline item must have a path that maps to a clip; otherwise the export
                // fails here.
                val path = item.path ?: error("How could this happen")
                val clip = clipsMap[path] ?: error("Are you ok bro?")
                val videoFramesCount = clip.totalFrames
                val fps = clip.frameIntervalUs
                // The output time of this frame in µs; frame 30 is 1,200,000 µs.
                val offset = frameIndex.toLong() * 40 * 1_000
                // The clip frame is the output time divided by the clip's frame interval. At
                // 33,333 µs per frame, output frame 30 maps to clip frame 36.
                var index = (offset / fps).toInt()
                // Replaying clips wrap around: clip frame 36 of a 30-frame clip becomes 6.
                if (item.replay) {
                    index %= videoFramesCount
                }

                val file = clip.frameFiles.let { files ->
                    if (files.isEmpty()) null else {
                        // The index is clamped to the saved frames, so a clip that does not replay
                        // holds its last frame once it ends.
                        files[max(0, min(index, files.lastIndex))]
                    }
                }
                // Filters are built only when a frame file exists for this item.
                val filters = file?.let {
                    exporter.mediaViewHelper.buildFilters(exporter.context, item)
                }
                backgroundBm = if (file != null) {
                    // The output time in ms, which is the unit given to timed shaders.
                    val offset = offset / 1000

                    // A frame file that was listed but no longer exists gives no bitmap, so the
                    // view keeps whatever it showed before.
                    if (!file.exists()) {
                        null
                    } else {
                        var loadBuilder = MediaUtils.retrieveManagerForContext(exporter.context)
                            .asBitmap()
                            .load(file)
                        val filters = filters
                        if (filters != null && filters.isNotEmpty()) {
                            // Each timed shader is set to this frame's time, so animated filters
                            // advance with the export and not with the wall clock.
                            for (filter in filters) {
                                if (filter is BaseFilterTransformation2<*>) {
                                    val glFilter = filter.filter
                                    if (glFilter is TimedShader) {
                                        glFilter.pausedAt = offset
                                    }
                                }
                            }
                            loadBuilder = loadBuilder.apply(RequestOptions.bitmapTransform(
                                MultiTransformation(
                                    filters
                                )
                            ))
                        }
                        // Blocks until Glide has loaded and transformed the frame at 540×960.
                        loadBuilder.submit(540, 960)
                            .get() as Bitmap
                    }
                } else null

                // The bitmap goes to the page child whose item id matches this timeline item.
                // Items with no such child are skipped.
                backgroundBm?.let { bitmap ->
                    renderer.children
                        .firstOrNull {
                            (it as? ItemIdProvider)?.itemId == item.id
                        }
                        .let { it as? MediaItemView }
                        ?.setBitmap(bitmap)
                }
            }
            // GIF stickers are moved to the frame that covers this output time, in ms.
            GifFrameRenderer.renderGifFrames(
                exporter,
                renderer,
                gifs,
                (frameIndex * 40),
            )

            // The page is drawn into a pooled bitmap, which is handed back to the pool at the end
            // of this frame.
            val bitmap = exporter.templatesHelper.renderBitmap(renderer, dimensions, Bitmap.Config.ARGB_8888)
            session.renderer?.let { render ->
                render.makeCurrent()
                // The surface is cleared to red before drawing, so only the area the quad covers
                // shows the page.
                GLES20.glClearColor(1f, 0f, 0f, 1.0f)
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                GLES20.glActiveTexture(render.textureUnit)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, render.textureId)
                // texSubImage2D writes into the texture's existing storage, so the texture must
                // already be at least as large as the bitmap.
                GLUtils.texSubImage2D(
                    GLES20.GL_TEXTURE_2D,
                    0,
                    0,
                    0,
                    bitmap,
                )

                // The program draws a textured full-screen quad from the static vertex and texture
                // coordinate buffers.
                GLES20.glUseProgram(render.program)
                GlUtils.checkEglError("use program")
                GLES20.glEnableVertexAttribArray(
                    GlUtils.getLocation(
                    render.program,
                    "aPosition",
                    render.uniformLocations
                ))
                GLES20.glVertexAttribPointer(
                    GlUtils.getLocation(
                    render.program,
                    "aPosition",
                    render.uniformLocations
                ), 3, GLES20.GL_FLOAT, false, 0, EglRenderer.vertices)
                GLES20.glEnableVertexAttribArray(
                    GlUtils.getLocation(
                    render.program,
                    "aTexCoord",
                    render.uniformLocations
                ))
                GLES20.glVertexAttribPointer(
                    GlUtils.getLocation(
                    render.program,
                    "aTexCoord",
                    render.uniformLocations
                ), 2, GLES20.GL_FLOAT, false, 0, EglRenderer.texCoords)
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, render.textureId)
                GLES20.glUniform1i(
                    GlUtils.getLocation(
                    render.program,
                    "sTexture",
                    render.uniformLocations
                ), 0)
                // Four vertices drawn as a triangle strip form the quad.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                GLES20.glDisableVertexAttribArray(
                    GlUtils.getLocation(
                    render.program,
                    "aPosition",
                    render.uniformLocations
                ))
                GLES20.glDisableVertexAttribArray(
                    GlUtils.getLocation(
                    render.program,
                    "aTexCoord",
                    render.uniformLocations
                ))
                // glFinish makes the frame complete before the buffer is handed to the encoder.
                GLES20.glFinish()
                // The frame gets the last written sample's time, converted from µs to ns.
                EGLExt.eglPresentationTimeANDROID(
                    render.eglDisplay,
                    render.eglSurface,
                    session.lastPresentationTime * 1_000,
                )
                // Swapping buffers queues this frame into the encoder.
                EGL14.eglSwapBuffers(
                    render.eglDisplay,
                    render.eglSurface,
                )
            }
            val bufferInfo = MediaCodec.BufferInfo()
            // At most one output is taken per drawn frame, waiting up to 500 ms, so output may lag
            // behind input.
            val outputBufferIndex = session.codec?.dequeueOutputBuffer(bufferInfo, 500_000)
                ?: error("Null codec??")
            when {
                outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    Timber.e("No output from encoder available")
                }
                // The muxer cannot start until the encoder has given its output format. Tracks can
                // only be added before start, so the audio track is added here too.
                outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    val newFormat = session.codec?.outputFormat ?: error("Null output format from codec")
                    val muxer = session.muxer!!
                    session.videoTrackIndex = muxer.addTrack(newFormat)
                    val path = session.audioPath
                    if (path != null) {
                        session.audioExtractor = MediaExtractor().apply {
                            setDataSource(session.context, Uri.parse(path), null)
                        }
                        session.audioFormatLazy.value?.let { format ->
                            session.audioTrackIndex = muxer.addTrack(format)
                        }
                    }
                    // Samples can be written only after start; muxerStarted tells stopEncoding
                    // whether draining and stop are allowed.
                    muxer.start()
                    session.muxerStarted = true
                }
                outputBufferIndex < 0 -> {
                    Timber.e("unexpected result from encoder.dequeueOutputBuffer: $outputBufferIndex")
                    // let's ignore it
                }
                else -> {
                    // Empty output buffers are skipped.
                    if (bufferInfo.size != 0) {
                        val encodedData = session.codec?.getOutputBuffer(outputBufferIndex) ?: error("null buffer from encoder")
                        // The time comes from the frame index at 25 fps, not from the encoder:
                        // frame 50 is 2,000,000 µs.
                        val presentationUs = ((1_000_000 * frameIndex) / 25L)
                        bufferInfo.presentationTimeUs = presentationUs
                        session.lastPresentationTime = presentationUs
                        // The buffer is limited to the valid bytes before it is handed to the
                        // muxer.
                        encodedData.position(bufferInfo.offset)
                        encodedData.limit(bufferInfo.offset + bufferInfo.size)
                        session.muxer?.writeSampleData(session.videoTrackIndex, encodedData, bufferInfo)
                        session.codec?.releaseOutputBuffer(outputBufferIndex, false)
                    }
                }
            }
            exporter.bitmapPool.release(bitmap)
            // Progress runs from 50 up to just under 100: frame 125 of 250 gives 75. With zero
            // frames the loop does not run, so there is no division by zero.
            val progress = (50 * frameIndex) / totalFrames + 50
            exporter.frameState.value = TemplateExportProgress(templateId, progress)
        }

        // Normal completion takes the same teardown path as cancellation, then frees the GIF
        // decoders and their timing maps.
        stopEncoding()
        gifs.forEach { (_, gif, frameToSample) ->
            gif.recycle()
            frameToSample.clear()
        }

        // The muxer writes to a temporary file in the cache folder; if that file is missing, the
        // export fails.
        val file = session.outputFile.takeIf { it.exists() } ?: error("Something happened with the exported template")
        // The video is copied to a new "video/mp4" Uri and the temporary file is deleted. A null
        // Uri throws; a null output stream is silently skipped.
        return exporter.fileSaver.createUri("video/mp4")?.also { outputUri ->
            exporter.context.contentResolver.openOutputStream(outputUri)?.use { outputStream ->
                FileInputStream(file).use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            file.delete()
        } ?: error("error creating file")
    }
}
