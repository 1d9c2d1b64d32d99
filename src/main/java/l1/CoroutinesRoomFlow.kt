/*
 * Feeds a Room-backed flow from a conflated channel. The channel is signalled once at the start
 * and again on each invalidation of the observed tables. Each signal reruns the callable on a
 * database dispatcher and emits the result in the collector's context.
 */
package l1

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.queryDispatcher
import androidx.room.transactionDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext

internal suspend fun <R> FlowCollector<R>.createFlow(
    tableNames: Array<String>,
    inTransaction: Boolean,
    db: RoomDatabase,
    callable: Callable<R>
) {
    // Conflation keeps at most one pending signal, so several invalidations during one query cause
    // a single requery.
    val invalidationChannel = Channel<Unit>(Channel.CONFLATED).apply {
        offer(Unit) // Initial signal to perform first query.
    }
    val observer = object : InvalidationTracker.Observer(tableNames) {
        override fun onInvalidated(tables: Set<String>) {
            invalidationChannel.offer(Unit)
        }
    }
    val flowContext = coroutineContext
    // A dispatcher from an enclosing TransactionElement takes precedence, so the query joins the
    // running transaction's thread.
    val dispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
        ?: if (inTransaction) db.transactionDispatcher else db.queryDispatcher
    withContext(dispatcher) {
        db.invalidationTracker.addObserver(observer)
        try {
            for (signal in invalidationChannel) {
                // Fetch fresh data and notify
                val fresh = callable.call()

                // Emit in the collector's context so that we don't lose context sensitivity
                withContext(flowContext) { emit(fresh) }
            }
        } finally {
            // Runs on cancellation or when the callable throws, so the observer never outlives the
            // collection.
            db.invalidationTracker.removeObserver(observer)
        }
    }
}
