package app.revert

import app.model.Collection2
import app.usecase.collection.ReplaceCollectionUseCase

class UndoChangeContinuation(
    private val helper: RevertHelper,
    private val collection: Collection2
) {
    suspend operator fun invoke() {
        helper.replaceCollectionUseCase(
            ReplaceCollectionUseCase.Params(collection, helper.container)
        ).fold(helper::handleFailure) {
            // Set only after the replace succeeds; a failure goes to handleFailure and leaves the
            // current value.
            helper.currentCollection.value = collection.copy()
        }
    }
}
