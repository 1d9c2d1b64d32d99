/*
 * Sends the error to any progress listener, detaches it, then cancels the export.
 */
package app.export2

suspend fun Exporter.exportErrorCoroutine(error: Throwable) {
    progressFlow?.emit(ExportState.Error(error))
    // Later progress emits skip a null flow, so the listener sees nothing after the error.
    progressFlow = null
    cancelExport()
}
