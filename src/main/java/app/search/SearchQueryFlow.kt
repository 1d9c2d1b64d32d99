/*
 * Wraps a string flow so that each collection re-collects upstream and emits every value trimmed
 * and lowercased.
 */
package app.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryFlow(
    private val upstream: Flow<String>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SearchQueryCollector(collector = collector))
    }

    class SearchQueryCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Kotlin's lowercase() is locale-independent, so results match across device locales.
            collector.emit(value.trim().lowercase())
        }
    }
}
