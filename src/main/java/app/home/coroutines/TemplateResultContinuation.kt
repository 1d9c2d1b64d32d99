/*
 * Handles a template result. A null template shows the error toast when connected and sends a
 * refresh event when offline. Otherwise the template is tracked and its collection types are
 * emitted paired with it.
 */
package app.home.coroutines

import app.model.Template
import com.quadatro.app.presentation.scenes.home.HomeViewModel

suspend fun HomeViewModel.onTemplate(temp: Template?, error: String) {
    if (temp == null) {
        if (connectivityProvider.state.isConnected()) {
            toastMessage.emit(error)
        } else {
            refreshEvents.emit(true)
        }
        return
    }

    analytics.trackTemplate(temp.analyticsId)
    collectionTypeUseCase(temp.collectionId).either(::handleFailure) { types ->
        launch {
            collectionEvents.emit(types to temp)
        }
    }
}
