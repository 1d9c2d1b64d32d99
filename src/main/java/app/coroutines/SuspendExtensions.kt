package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Suspends the caller and resumes it with [exception] from a task dispatched on
 * [Dispatchers.Default], so the exception is thrown only after a real suspension.
 */
suspend fun suspendAndThrow(exception: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            // Resuming through intercepted() puts the caller back on its own dispatcher instead of
            // continuing on the Default worker thread.
            continuation.intercepted().resumeWithException(exception)
        }
        // This marker makes the call truly suspend.
        COROUTINE_SUSPENDED
    }
}
