/*
 * Asks whether a subscription is active and stores the answer in premiumState, or reports the
 * failure.
 */
package app.stickers

import com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel

suspend fun StickersViewModel.checkSubscriptionActive() {
    checkActiveSubscriptionUseCase.invoke(Unit).fold(
        onFailure = { handleFailure(it) },
        onSuccess = { premiumState.value = it }
    )
}
