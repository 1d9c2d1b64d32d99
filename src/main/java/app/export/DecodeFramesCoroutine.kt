/*
 * Runs every frame decoder in parallel in the caller's scope. A separate job on the exporter's
 * default dispatcher sums the decoders' progress StateFlows and publishes scaled progress to
 * exporter.frameState. Decoding covers the first half of export progress: once all decoder jobs
 * have joined, progress is set to 50 and the status job is cancelled.
 */
package app.export

import app.export.decoder.FramesDecoder
import app.export.decoder.startExtract
import app.export2.TemplateExportProgress
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class DecodeFramesCoroutine(
    private val frames: List<FramesDecoder>,
    private val exporter: GifFrameRenderer,
    private val outputName: String
) {

    suspend fun run(scope: CoroutineScope) {
        // Decoders with a null progressState still decode but add nothing to the combined sum.
        val statesList = frames.mapNotNull { it.progressState }
        
        val statusJob = scope.launch(exporter.defaultDispatcher) {
            val coroutine = DecodeStatusCoroutine(statesList, frames, exporter, outputName)
            coroutine.run()
        }

        val framesDecodingJobs = frames.map { frame ->
            scope.launch {
                val coroutine = DecodeFrameCoroutine(frame)
                coroutine.run()
            }
        }
        framesDecodingJobs.joinAll()
        // 50% progress on decoding finished
        exporter.frameState.value = TemplateExportProgress(outputName, 50)

        // The status job must be cancelled here, because StateFlows never complete and the combine
        // collector would otherwise keep running.
        statusJob.cancelAndJoin()
        Timber.i("decoding finished")
    }

    class DecodeFrameCoroutine(private val frame: FramesDecoder) {
        suspend fun run() {
            coroutineScope {
                frame.startExtract()
            }
        }
    }

    class DecodeStatusCoroutine(
        private val progressStates: List<StateFlow<Int>>,
        private val frames: List<FramesDecoder>,
        private val exporter: GifFrameRenderer,
        private val outputName: String
    ) {
        suspend fun run() {
            // sums the progress values of all decoders
            val combinedFlow = combine(progressStates) { values -> values.sum() }
            val listener = DecodeProgressListener(frames, exporter, outputName)
            combinedFlow.collect(listener)
        }

        class DecodeProgressListener(
            private val frames: List<FramesDecoder>,
            private val exporter: GifFrameRenderer,
            private val outputName: String
        ) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // If each decoder reports 0 to 100, then with 4 frames all done the sum is 400,
                // and 400 / 8 = 50, which matches the value written after joinAll. Integer
                // division rounds partial values down, so 150 / 8 gives 18.
                val progress = value / (2 * frames.size)
                Timber.d("Decoding progress: $progress")
                exporter.frameState.value = TemplateExportProgress(outputName, progress)
            }
        }
    }
}
