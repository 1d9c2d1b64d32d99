/*
 * Holds the editor's sticker state: proprietary stickers and dialog data in LiveData, and the
 * premium flag and custom stickers in StateFlows. getCustomStickers loads the custom list in a
 * coroutine, then either hands the failure to handleFailure or publishes the list to
 * customStickers.
 */
package com.quadatro.app.presentation.scenes.editor.stickers

import androidx.lifecycle.MutableLiveData
import app.billing.usecase.CheckActiveSubscriptionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.sticker.CustomSticker
import app.sticker.ProprietarySticker
import app.sticker2.AddCustomStickerUseCase
import app.sticker2.GetStickersUseCase
import app.sticker2.ProprietaryStickerLoader
import app.sticker2.StickerListLoader
import ui2.BaseViewModel

class StickersViewModel(
    val getStickersUseCase: GetStickersUseCase,
    val checkActiveSubscriptionUseCase: CheckActiveSubscriptionUseCase,
    val downloadProprietaryStickerUseCase: ProprietaryStickerLoader,
    val addCustomStickerUseCase: AddCustomStickerUseCase,
    private val getCustomStickersUseCase: StickerListLoader,
) : BaseViewModel() {
    val stickersLiveData = MutableLiveData<List<ProprietarySticker>>()
    val dialogLiveData = MutableLiveData<Pair<String, String>>()

    @JvmField val premiumState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val customStickers = MutableStateFlow<List<CustomSticker>>(emptyList())

    val stickers: MutableList<ProprietarySticker> = ArrayList()

    fun getCustomStickers() = launch {
        // The loader supplies its own dispatcher, so execute runs there, and the result comes back
        // to the launching context before the state is set.
        val result = withContext(getCustomStickersUseCase.dispatcher) {
            getCustomStickersUseCase.execute(Unit)
        }

        result.fold(::handleFailure) {
            // A StateFlow keeps only the newest list, and assigning a list equal to the current
            // one wakes no collectors.
            customStickers.value = it
        }
    }
}
