/*
 * Wraps a flow of search strings and re-emits each one, in order, trimmed of surrounding
 * whitespace and lowercased.
 */
package app.faq

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LowercaseSearchFlow(
    private val source: Flow<String>
) : Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        source.collect { searchValue ->
            collector.emit(searchValue.trim().lowercase())
        }
    }
}
