package app.revert

import app.model.Collection2
import app.templatelayout.Dimensions
import app.usecase.collection.ReplaceCollectionUseCase
import failures.ErrorResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.ArrayDeque

/**
 * Undo and redo for the editor: a stack of collection snapshots. The top of [undoStack] is the
 * state on screen; undo moves it to [redoStack] and restores the one below (the bottom entry is
 * never popped), redo moves it back. The restore itself is stored by [UndoChangeContinuation] /
 * [RedoChangeContinuation] through [replaceCollectionUseCase], launched on [scope].
 */
class RevertHelper(
    @JvmField val replaceCollectionUseCase: ReplaceCollectionUseCase,
    /** The size the editor's pages are laid out at; the stored items are resized from it. */
    @JvmField val container: Dimensions,
    @JvmField val scope: CoroutineScope,
) {
    @JvmField
    val undoStack = ArrayDeque<Collection2>()

    @JvmField
    val redoStack = ArrayDeque<Collection2>()

    @JvmField
    val canUndo = MutableStateFlow(false)

    @JvmField
    val canRedo = MutableStateFlow(false)

    /** The collection last stored by an undo or a redo. */
    @JvmField
    val currentCollection = MutableStateFlow<Collection2?>(null)

    /** The last failure of a store, null while none happened. */
    @JvmField
    val failure = MutableStateFlow<ErrorResult?>(null)

    /** A loaded collection: the first one becomes the bottom of the undo stack. */
    fun setCollection(collection: Collection2) {
        if (undoStack.isEmpty()) {
            undoStack.push(collection.copy())
        }
        refresh()
    }

    /** A change was stored: its state goes on top, and nothing is left to redo. */
    fun save(collection: Collection2) {
        undoStack.push(collection.copy())
        redoStack.clear()
        refresh()
    }

    fun refresh() {
        canUndo.value = undoStack.size > 1
        canRedo.value = !redoStack.isEmpty()
    }

    fun handleFailure(failure: ErrorResult) {
        this.failure.value = failure
    }
}

/** A snapshot: every field copied, and each page's items copied too, so later edits don't reach it. */
fun Collection2.copy(): Collection2 {
    val copy = Collection2.copy(this, null, null, null, null, null, null, null, false, 0, null, null, null, 4095)
    copy.templates.forEach { template -> template.items = template.items.mapTo(mutableListOf()) { it.copy() } }
    return copy
}
