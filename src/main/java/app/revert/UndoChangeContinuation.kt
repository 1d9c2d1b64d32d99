/*
 * Packages one replace-collection call as a launchable coroutine body. invoke() asks the helper's
 * replace use case to store the held collection in helper.container. Failure is routed to
 * helper.handleFailure, and success sets helper.currentCollection to a copy of that collection.
 */
package app.revert

import app.model.Collection2
import app.usecase.collection.ReplaceCollectionUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class UndoChangeContinuation(
    private val helper: RevertHelper,
    private val collection: Collection2
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The form Java launches it in: `launch(scope, context, start, new X(helper, collection, null))`. */
    constructor(helper: RevertHelper, collection: Collection2, completion: Continuation<*>?) : this(helper, collection)

    /**
     * Runs the suspend invoke() right away, without going through a dispatcher; the result is
     * COROUTINE_SUSPENDED when the body suspends, otherwise Unit.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(completion)

    suspend operator fun invoke() {
        helper.replaceCollectionUseCase(
            ReplaceCollectionUseCase.Params(collection, helper.container)
        ).fold(helper::handleFailure) {
            helper.currentCollection.value = collection.copy()
        }
    }
}
