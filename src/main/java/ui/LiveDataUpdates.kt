@file:JvmName("LiveDataUpdates")

package ui

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Keeps this LiveData at the latest value of [flow], collected in [scope] (so it stops with that scope). */
fun <T> MutableLiveData<T>.updateFrom(flow: Flow<T>, scope: CoroutineScope) {
    scope.launch { flow.collect { value = it } }
}
