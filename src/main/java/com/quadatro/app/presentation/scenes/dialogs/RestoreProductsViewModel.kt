package com.quadatro.app.presentation.scenes.dialogs

import app.billing.usecase.RestoreProductsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import ui2.BaseViewModel

class RestoreProductsViewModel(private val restoreProductsUseCase: RestoreProductsUseCase) :
    BaseViewModel() {

    /**
     * Replays the last result, so a restore that ends before the dialog collects is not lost.
     */
    val restoredState = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * The restore starts as soon as the view model is created.
     */
    init {
        launch {
            val restoredUserRights = restoreProductsUseCase(Unit)
            restoredUserRights.either(::handleFailure) {
                launch {
                    restoredState.emit(true)
                }
            }
        }
    }
}
