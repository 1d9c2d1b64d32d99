/*
 * Adapts a String Flow so that each collect subscribes to the source and forwards every value
 * trimmed, in order. For example, "  cat " becomes "cat", and empty results still pass downstream.
 */
package app.stickers3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Re-emits every upstream text with surrounding whitespace removed
class TrimmedTextFlow(private val source: Flow<String>) :

    Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(object : FlowCollector<String> {

            override suspend fun emit(value: String) {
                value.trim().let { collector.emit(it) }
            }
        })
    }
}
