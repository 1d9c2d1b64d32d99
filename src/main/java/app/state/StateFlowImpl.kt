/*
 * Holds one current value and lets many collectors observe it, each through its own slot. Writers
 * go through compareAndSet, which swaps the value under the object's lock and then wakes each
 * allocated slot, while collectors loop, emitting on change and suspending in their slot
 * otherwise. The generation counter is odd during a wake-up pass, so one writer can deliver
 * updates that arrive mid-pass. Null is stored as NULL.
 */
package app.state

import app.flow.AbstractSharedFlow
import app.flow.ChannelFlow
import app.flow.FusibleFlow
import app.flow.NULL
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive

/**
 * A mutable state flow that holds a single current value and notifies its collectors through slots.
 */
class StateFlowImpl<T>(
    initialState: Any // T | NULL
) : AbstractSharedFlow<StateFlowSlot>(), StateFlow<T>, SharedFlow<T>, FusibleFlow<T> {

    /**
     * The generation count; odd while an update is notifying collectors.
     */
    @JvmField
    var generation = 0

    /**
     * The current value of the StateFlow
     */
    @Volatile
    private var _state: Any /* T | NULL */ = initialState

    /**
     * Returns this flow itself for the capacity and overflow pairs listed below; any other pair
     * wraps it in a ChannelFlow.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): SharedFlow<T> {
        // these capacity and overflow settings are already served by this flow itself
        if (((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) ||
            ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND)) {
            return this
        }
        return ChannelFlow(this, context, capacity, onBufferOverflow)
    }

    /**
     * Never returns normally: the loop ends only by an exception, such as cancellation from
     * ensureActive, after which the slot is freed.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val slot = allocateSlot()
        try {
            if (collector is SuspendingSender) collector.onSubscription()
            var oldState: Any? = null
            val coroutineContext = coroutineContext
            val job = coroutineContext[Job]
            while (true) {
                val newState = _state
                job?.ensureActive()
                // The null check makes the first pass emit; later, equal values are skipped.
                if (oldState == null || oldState != newState) {
                    @Suppress("UNCHECKED_CAST")
                    collector.emit(if (newState === NULL) null as T else newState as T)
                    oldState = newState
                }
                // Parks PENDING and reads the old state; READY means a writer signalled after the
                // value was read, so the loop rereads instead of suspending.
                val knownState = slot.getAndSetState(PENDING)!!
                // an update arrived meanwhile, so go on without suspending
                if (knownState === READY) continue
                slot.awaitPending()
            }
        } finally {
            freeSlot(slot)
        }
    }

    override fun createSlot(): StateFlowSlot = StateFlowSlot()

    override fun newArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    /**
     * A null expect makes the setter unconditional.
     */
    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() {
            val state = _state
            return if (state === NULL) null as T else state as T
        }
        set(value) { compareAndSet(null, value ?: NULL) }

    @Suppress("UNCHECKED_CAST")
    override val replayCache: List<T>
        get() = listOf(value)

    /**
     * Returns false only when expect is non-null and differs from the current value; an equal
     * update returns true without waking anyone.
     */
    fun compareAndSet(expect: Any?, update: Any /* T | NULL */): Boolean {
        var curSlots: Array<StateFlowSlot?>?
        var curGeneration: Int
        synchronized(this) {
            val oldState = _state
            if (expect != null && oldState != expect) return false
            if (oldState == update) return true
            _state = update
            curGeneration = generation
            // Adding 2 keeps generation odd but changed, so the running writer loops again and
            // delivers this value too.
            if (curGeneration and 1 != 0) { // an update is already notifying collectors
                generation = curGeneration + 2
                return true
            }
            curGeneration++
            generation = curGeneration
            curSlots = slots
        }
        // update loop
        while (true) {
            // notify every allocated slot
            curSlots?.forEach { slot ->
                if (slot != null) {
                    while (true) {
                        val old = slot._state
                        // Null is skipped, READY already has a wake-up pending, PENDING becomes
                        // READY so the collector's next check won't suspend, and a parked
                        // continuation is set to PENDING and resumed.
                        when {
                            old == null -> break
                            old === READY -> break
                            old === PENDING -> {
                                if (slot.compareAndSetState(old, READY)) break
                            }
                            else -> {
                                if (slot.compareAndSetState(old, PENDING)) {
                                    @Suppress("UNCHECKED_CAST")
                                    (old as Continuation<Unit>).resume(Unit)
                                    break
                                }
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                val currentGeneration = generation
                // Example: a pass started at 5 and a concurrent update moved generation to 7, so
                // slots are reloaded and the loop repeats with 7, then ends by writing 8.
                if (currentGeneration == curGeneration) {
                    generation = curGeneration + 1
                    return true
                }
                curSlots = slots
                curGeneration = currentGeneration
            }
        }
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

}
