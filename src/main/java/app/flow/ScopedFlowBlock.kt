/*
 * Wraps a suspending transform and its fixed collector so it can be run later by passing only the
 * coroutine scope, which is stored first.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlowBlock(
    private val transform: suspend (CoroutineScope, FlowCollector<Any>) -> Unit,
    private val collector: FlowCollector<Any>,
) {
    private var coroutineScope: CoroutineScope? = null

    suspend operator fun invoke(scope: CoroutineScope) {
        coroutineScope = scope
        transform(scope, collector)
    }
}
