/*
 * Decodes a video track into JPEG files, keeping about one frame per 1/25 s, and writes them to
 * the cache directory. Each pass of the loop feeds at most one extractor sample into the
 * MediaCodec and takes at most one decoded buffer out of it. A kept buffer is rendered to the
 * surface and drawn with GL into the output size, letterboxed, flipped and rotated as the renderer
 * asks. The pixels are then read back into a pooled bitmap and written as a JPEG. The loop shares
 * state with the decoder object through its stopped, closed, frameFiles and timeOffset fields. The
 * codec must already be configured on the renderer's surface and started, as startExtract does.
 */
package app.export.decoder

import android.graphics.Bitmap
import android.media.MediaCodec
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import app.export2.GlUtils
import app.gallery.MediaUtils
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

/**
 * Runs until output end-of-stream sets closed or the scope is canceled. bufferInfo is reused for
 * every output dequeue.
 */
suspend fun CoroutineScope.drainFrames(decoder: FramesDecoder) {
  val bufferInfo = MediaCodec.BufferInfo()
  while (!decoder.closed && isActive) {
    // Feed more data to the decoder.
    if (!decoder.stopped) {
      val trackIndex = decoder.videoTrackIndex
      val codec = decoder.codec

      if (codec != null) {
        // Both dequeues wait up to 0.5 s, so an idle pass can take up to about one second.
        val timeoutUs = 500000L
        val index = codec.dequeueInputBuffer(timeoutUs)
        if (index >= 0) {
          val inputBuffer: ByteBuffer? = codec.getInputBuffer(index)
          if (inputBuffer != null) {
            // A null extractor counts as end of data (-1), as does an exhausted one.
            val chunkSize = decoder.extractor?.readSampleData(inputBuffer, 0) ?: -1

            // Read before the chunk check, so a null extractor throws here and never reaches the
            // end-of-stream branch.
            val sampleTime =
                  decoder.extractor?.sampleTime
                ?: error("Extractor was — cancellation")
            // Progress is saved frames over total frames. For example, 50 of 200 gives 25. Input
            // stops once it reaches 100, even if the extractor still has samples.
            val progress = (decoder.timeOffset * 100 / decoder.totalFrames).toInt()
            if (chunkSize >= 0 && progress < 100) {
              // A mismatch is only logged; the sample is still queued.
              if (decoder.extractor?.sampleTrackIndex != trackIndex) {
                Timber.w(
                    "WEIRD: got sample from track ${decoder.extractor?.sampleTrackIndex}, expected $trackIndex"
                )
              }
              codec.queueInputBuffer(
                  index,
                  0,
                  chunkSize,
                  sampleTime,
                  0,
              )
              decoder.frameIndex++
              decoder.extractor?.advance()
            } else {
              // An empty buffer flagged end-of-stream. stopped then stops further feeding, but
              // draining goes on until the flag comes out of the output side.
              codec.queueInputBuffer(
                  index,
                  0,
                  0,
                  0L,
                  MediaCodec.BUFFER_FLAG_END_OF_STREAM,
              )
              Timber.d("sent input EOS")
              decoder.stopped = true
            }
          }
        } else {
          Timber.d("input buffer not available")
        }
      }
    }

    // Extract frames from the decoder
    if (decoder.codec != null) {
      val timeoutUs = 500000L
      // Negative results are status codes; only an index of 0 or more refers to a real buffer that
      // must be released.
      val decoderStatus = decoder.codec!!.dequeueOutputBuffer(bufferInfo, timeoutUs)
      val sampleUs = bufferInfo.presentationTimeUs
      if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
        // no output available yet
        Timber.w("no output from decoder available")
      } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        Timber.i("decoder output format changed: ${decoder.codec!!.outputFormat}")
      } else if (decoderStatus < 0) {
        Timber.w(
            "unexpected result from decoder.dequeueOutputBuffer: $decoderStatus",
        )
      } else {
        var doRender = false
        // closed ends the loop only after this pass, so the final buffer is still rendered and
        // saved if it qualifies.
        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
          Timber.d("output EOS")
          decoder.closed = true
        }
        // Only non-empty buffers that are kept are sent to the surface; rendering is what
        // triggers the frame-available signal waited on below. Keeps one frame per 1/25 s: with 3
        // files saved, only frames at or after 3 * 40_000 = 120_000 µs are drawn and saved.
        // Earlier frames are released without rendering and go no further.
        doRender = bufferInfo.size != 0 && sampleUs >= decoder.frameFiles.size * 1_000_000L / 25L
        // Releasing with render=true is what sends the frame to the surface. This must happen
        // before the wait below, or that wait would time out.
        decoder.codec!!.releaseOutputBuffer(decoderStatus, doRender)
        if (doRender) {
          decoder.resources?.let { renderer ->
            // Wait until the surface has received the next frame
            renderer.frameLock.withLock {
              // Waits up to 15 s. If no frame arrives, require throws IllegalArgumentException and
              // aborts the whole drain.
              while (!renderer.frameAvailable) {
                renderer.frameCondition.await(15000L, TimeUnit.MILLISECONDS)
                require(renderer.frameAvailable) { "Surface frame wait timed out" }
              }
              // Cleared so that the next rendered frame needs a new signal.
              renderer.frameAvailable = false
            }
            // Latches the newest frame into the external texture. Its transform becomes uSTMatrix.
            renderer.surfaceTexture?.updateTexImage()
            renderer.surfaceTexture?.getTransformMatrix(renderer.textureMatrix)

            // Set the background color to black
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

            val viewMvp = FloatArray(16)
            Matrix.multiplyMM(
                viewMvp,
                0,
                renderer.viewMatrix,
                0,
                renderer.mvpMatrix,
                0,
            )
            // Rebuilt each frame as projection × view × mvp, so the scale and rotation below never
            // build up across frames.
            Matrix.multiplyMM(
                renderer.modelMatrix,
                0,
                renderer.projectionMatrix,
                0,
                viewMvp,
                0,
            )
            val flipScaleX = if (renderer.flipVertical) -1f else 1f
            val flipScaleY = if (renderer.flipHorizontal) -1f else 1f
            val rotation = renderer.rotation
            // scale the mvp to ensure that the input frame is padded rather than stretched to the
            // output frame size.
            // flip & rotation is applied in the inverse order although scaling is applied to the
            // inputFrameSize rather than the outputFrameSize
            val inRotatedFrameSize = renderer.inputResolution
            val outRotatedFrameSize = renderer.outputResolution
            val resizeMatrix = floatArrayOf(1f, 1f)
            val outFrameWidth = outRotatedFrameSize.width
            val outFrameHeight = outRotatedFrameSize.height
            // Example: a 1920x1080 input at rotation 0 has a ratio of 1.78. On a 1080x1080 output,
            // 1080/1.78 = 607.5 < 1080, so the y scale is 0.5625 and the frame is padded at the
            // top and bottom. A 1080x1920 input instead gives an x scale of 0.5625.
            val inFrameSize = MediaUtils.rotateSize(inRotatedFrameSize, rotation)
            val inFrameRatio = inFrameSize.width.toFloat() / inFrameSize.height
            if (outFrameWidth.toFloat() / inFrameRatio < outFrameHeight.toFloat()) {
              resizeMatrix[1] = outFrameWidth.toFloat() / inFrameRatio / outFrameHeight.toFloat()
            } else {
              resizeMatrix[0] = outFrameHeight.toFloat() * inFrameRatio / outFrameWidth.toFloat()
            }
            // A negative scale mirrors the image across that axis.
            Matrix.scaleM(renderer.modelMatrix, 0, resizeMatrix[0] * flipScaleX, resizeMatrix[1] * flipScaleY, 1f)
            if (rotation != 0) {
              // Applied after scaleM, so vertices are rotated first and then scaled.
              Matrix.rotateM(renderer.modelMatrix, 0, -rotation.toFloat(), 0f, 0f, 1f)
            }

            val id = renderer.textureId
            val mvp = renderer.modelMatrix
            val st = renderer.textureMatrix

            // SETUP
            val program = renderer.program
            GLES20.glUseProgram(program.programId)
            GLES20.glUniformMatrix4fv(GlUtils.getLocation(program.programId, "uMVPMatrix", program.uniformLocations), /* count= */ 1, false, mvp, /* offset= */ 0)
            GLES20.glUniformMatrix4fv(GlUtils.getLocation(program.programId, "uSTMatrix", program.uniformLocations), /* count= */ 1, false, st, /* offset= */ 0)
            GLES20.glUniform1f(GlUtils.getLocation(program.programId, "uCRatio", program.uniformLocations), 1f)

            // MAIN RUN
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, program.vertexBuffer)
            GLES20.glEnableVertexAttribArray(GlUtils.getLocation(program.programId, "aPosition", program.uniformLocations))
            // Vertices are interleaved, five floats (20 bytes) each: three for position at offset
            // 0, then two for the texture coordinate at offset 12.
            GLES20.glVertexAttribPointer(GlUtils.getLocation(program.programId, "aPosition", program.uniformLocations), /* size= */ 3, GLES20.GL_FLOAT, /* normalized= */ false, /* stride= */ 20, /* offset= */ 0)
            GLES20.glEnableVertexAttribArray(GlUtils.getLocation(program.programId, "aTexCoord", program.uniformLocations))
            GLES20.glVertexAttribPointer(GlUtils.getLocation(program.programId, "aTexCoord", program.uniformLocations), /* size= */ 2, GLES20.GL_FLOAT, /* normalized= */ false, /* stride= */ 20, /* offset= */ 12)

            // MAIN RUN
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, id)
            GLES20.glUniform1i(GlUtils.getLocation(program.programId, "sTexture", program.uniformLocations), 0)
            // Four vertices as a triangle strip draw one quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, /* first= */ 0, /* count= */ 4)

            // TEARDOWN
            GLES20.glDisableVertexAttribArray(GlUtils.getLocation(program.programId, "aPosition", program.uniformLocations))
            GLES20.glDisableVertexAttribArray(GlUtils.getLocation(program.programId, "aTexCoord", program.uniformLocations))
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, /* buffer= */ 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, /* texture= */ 0)
            // Blocks until drawing finishes, so the read-back below sees the whole frame.
            GLES20.glFinish()
          }
          // Times only the read-back and JPEG encoding, which accumulate in lastFrameTime.
          val t0 = System.nanoTime()
          decoder.resources?.let { renderer ->
            val f = File.createTempFile("tmp", ".jpg", decoder.cacheDir)
            val bitmap: Bitmap =
                synchronized(decoder.bitmapPool) {
                  decoder.bitmapPool.acquire(
                      decoder.outputSize.width,
                      decoder.outputSize.height,
                      Bitmap.Config.ARGB_8888,
                  )
                }
            renderer.pixelBuffer.rewind()
            // Reads the output-size area, starting at the origin, as RGBA bytes. This matches the
            // byte layout that ARGB_8888 bitmaps copy from a buffer.
            GLES20.glReadPixels(
                0,
                0,
                renderer.outputResolution.width,
                renderer.outputResolution.height,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                renderer.pixelBuffer,
            )

            if (!bitmap.isMutable) {
              throw IllegalArgumentException("Error, passed in immutable bitmap")
            }
            if (bitmap.isRecycled) {
              throw IllegalArgumentException("Error, passed in recycled bitmap")
            }

            // The pool gives a bitmap of decoder.outputSize, while pixels are read at
            // renderer.outputResolution; the two must be equal.
            if (bitmap.width != renderer.outputResolution.width ||
                  bitmap.height != renderer.outputResolution.height) {
              throw IllegalArgumentException(
                  "Reusing incorrect bitmap, surface's size — ${renderer.outputResolution}, bitmap's size — ${bitmap.width}:${bitmap.height}")
            }
            // copyPixelsFromBuffer reads from the buffer's current position, so it starts again
            // from zero.
            renderer.pixelBuffer.rewind()
            bitmap.copyPixelsFromBuffer(renderer.pixelBuffer)
            FileOutputStream(f).use {
              MediaUtils.compressJpegWithDefault(bitmap, it)
            }
            // Returned only after the JPEG is written, so the next frame can reuse it.
            decoder.bitmapPool.release(bitmap)
            // The growing list raises the next frame's time cutoff by 40_000 µs. timeOffset drives
            // both the progress value and the input cutoff above.
            decoder.frameFiles.add(f)
            decoder.timeOffset++
            decoder.progressState?.value = (decoder.timeOffset * 100 / decoder.totalFrames).toInt()
          }
          val dt = System.nanoTime() - t0
          decoder.lastFrameTime += dt
        }
      }
    }
  }
  // Only cancellation releases here. After a normal end-of-stream exit, startExtract's finally
  // releases the codec.
  if (!isActive) {
    Timber.d("Job was canceled")
    decoder.release()
  }
}
