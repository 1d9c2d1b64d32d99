package app.clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quadatro.app.R
import com.quadatro.app.presentation.scenes.dialogs.RestoreProductsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.ColorUtils
import androidx.core.os.bundleOf

/**
 * A DialogFragment shown while purchased products are restored.
 *
 * It displays a "products restored" message and notifies the parent via a FragmentResult
 * once the process is complete.
 */
class RestoreProductsDialog : SupportDialogBase() {

    private val viewModel by viewModels<RestoreProductsViewModel>()

    /**
     * The TextView displaying the restoration status message.
     */
    private val message: TextView by ColorUtils.bindView(this, R.id.tv_message)

    /**
     * Inflates the layout for the dialog view.
     * It also sets the dialog to not be canceled by touching outside of its bounds.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A tap outside cannot close the dialog, so it stays open until the result is set and it
        // dismisses itself.
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_restore_products, container, false)
    }

    /**
     * Shows the "products restored" message for a second, then notifies the parent
     * by setting a FragmentResult. Finally, it dismisses the dialog.
     */
    private suspend fun restoreProducts() {
        message.setText(R.string.products_restored)
        // Keeps the message on screen for one second before the result is sent and the dialog
        // closes.
        delay(1000)
        // If no fragment manager is found, no result is sent, but the dialog is still dismissed.
        ColorUtils.findFragmentManager(this)?.setFragmentResult(
            "result.products_restored",
            bundleOf()
        )
        dismiss()
    }

    /**
     * Observes the view model and runs the completion step whenever the restored state emits.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.failures.observe(this) { ColorUtils.showMessage(requireContext(), it.errorMessage()); dismiss() }

        // Every emission runs the completion step again. Collection runs only while the fragment
        // is started and resumes when it is started again.
        viewModel.restoredState.asSharedFlow()
            .onEach { restoreProducts() }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    companion object
}
