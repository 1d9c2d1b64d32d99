/*
 * Handles one export-sheet button chosen by index: 0 and 1 set exportTypeFlow to PAGE or
 * COLLECTION, and any other index cancels the running export.
 */
package app.sharing

import android.view.View
import kotlinx.coroutines.launch

class ExportClickListener(
    private val viewModel: ExportFragment,
    private val index: Int
) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(index){
            0->{
                viewModel.getViewModel().exportTypeFlow.value=ExportViewModel.ExportTarget.PAGE
            }
            1->{
                viewModel.getViewModel().exportTypeFlow.value=ExportViewModel.ExportTarget.COLLECTION
            }
            else->{
                viewModel.getViewModel().run {
                    // Acts only while an option is selected; the option is captured before
                    // resetExportState clears selectedOption so it can still be logged, and
                    // cancelling exportJob stops collection of the exporter's progress.
                    selectedOption?.let { selectedOption ->
                        analytics.launch(analytics.dispatcher) {
                            analytics.logExportStoryCanceled(selectedOption.name.lowercase())
                        }
                        resetExportState()
                        exportJob?.cancel()
                        exporter.cancelExport()
                        exportJob = null
                    }
                }
            }
        }
    }
}
