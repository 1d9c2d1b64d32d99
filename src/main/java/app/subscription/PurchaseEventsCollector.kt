package app.subscription

import kotlinx.coroutines.flow.MutableSharedFlow

/** Passes each sku a purchase flow emits on to the screen's purchase events. */
class PurchaseEventsCollector(private val purchaseEvents: MutableSharedFlow<String>) : suspend (String) -> Unit {
    override suspend fun invoke(sku: String) {
        purchaseEvents.emit(sku)
    }
}
