package ui2

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import failures.ErrorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val failures = MutableLiveData<ErrorResult>()

    /**
     * Each failure is both emitted to failures observers and logged.
     */
    fun postFailure(failure: ErrorResult) {
        failures.postValue(failure)
        Timber.e(failure.exception)
    }

    fun launch(job: suspend () -> Unit): Job = viewModelScope.launch { job() }
}
