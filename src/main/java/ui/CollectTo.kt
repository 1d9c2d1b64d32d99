package ui

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow in the scope and posts each value to the live data. */
fun <T> collectTo(liveData: MutableLiveData<T>, flow: Flow<T>, scope: CoroutineScope): Job =
    scope.launch { flow.collect { liveData.postValue(it) } }
