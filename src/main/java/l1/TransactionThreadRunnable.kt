/*
 * Blocks an executor thread, hands that blocking loop's interceptor to the waiting continuation,
 * and then holds the thread until releaseSignal completes.
 */
package l1

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executor
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume

internal class TransactionThreadRunnable(
    private val continuation: CancellableContinuation<ContinuationInterceptor>,
    executor: Executor,
    private val releaseSignal: Job
) : Runnable {

    override fun run() = runBlocking {
        continuation.resume(this.coroutineContext[ContinuationInterceptor]!!)
        releaseSignal.join()
    }
}
