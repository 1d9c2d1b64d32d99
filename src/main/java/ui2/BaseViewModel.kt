package ui2

import app.logging.Log2
import c1.a0
import c1.u
import failures.ErrorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : a0() {

    val failures = u<ErrorResult>()

    /**
     * Each failure is both emitted to failures observers and logged.
     */
    fun postFailure(failure: ErrorResult) {
        failures.i(failure)
        Log2.error(failure.exception)
    }

    fun launch(job: suspend () -> Unit): Job = p0.g.d(this).launch { job() }
}
