package app.presentation.htmltext

import com.quadatro.app.presentation.scenes.settings.HtmlTextViewModel

suspend inline fun HtmlTextViewModel.loadConfig(url: String) {
    val result = configUseCase.execute(url)
    // First handler gets the failure, second one the loaded config
    result.fold(
        ::handleFailure,
        {
            // A config without content clears the text to an empty string instead of keeping the
            // previous value.
            htmlText.value = it.content ?: ""
        }
    )
}
