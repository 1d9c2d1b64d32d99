package app.presentation.htmltext

import com.quadatro.app.presentation.scenes.settings.HtmlTextViewModel
import kotlin.coroutines.Continuation

/** The loading job HtmlTextActivity launches: `launch(HtmlTextConfigContinuation(vm, configId, null))`. */
class HtmlTextConfigContinuation(
    private val viewModel: HtmlTextViewModel,
    private val configId: String,
    continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.loadConfig(configId)
}

suspend inline fun HtmlTextViewModel.loadConfig(url: String) {
    val result = getConfigUseCase.execute(url)
    // First handler gets the failure, second one the loaded config
    result.fold(
        ::handleFailure,
        {
            // A config without content clears the text to an empty string instead of keeping the
            // previous value.
            _configState.value = it.content ?: ""
        }
    )
}
