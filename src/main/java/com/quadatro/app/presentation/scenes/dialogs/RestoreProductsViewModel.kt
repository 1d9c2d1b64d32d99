package com.quadatro.app.presentation.scenes.dialogs

import app.billing.usecase.RestoreProductsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import ui2.BaseViewModel

class RestoreProductsViewModel(private val restoreProductsUseCase: RestoreProductsUseCase) :
    BaseViewModel() {

    /**
     * There is no replay, so true emitted before anyone collects is lost.
     */
    val restoredState = MutableSharedFlow<Boolean>()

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
