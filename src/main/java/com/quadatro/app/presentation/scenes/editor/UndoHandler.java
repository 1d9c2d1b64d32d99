package com.quadatro.app.presentation.scenes.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.model.Collection2;

import app.revert.RevertHelper;
import app.revert.UndoChangeContinuation;

import app.editor.continuations.EditorViewModel;

public final class UndoHandler extends FunctionReferenceImpl implements Function0 {
    public UndoHandler(EditorViewModel editorViewModel) {
        super(0, editorViewModel, EditorViewModel.class, "undoChanges", "undoChanges()V", 0);
    }

    @Override
    public Object invoke() {
        RevertHelper revertHelper = ((EditorViewModel) this.receiver).revertHelper;
        // The bottom undo entry is never popped, so one state always remains. With a single entry,
        // undo does nothing.
        if (revertHelper.undoStack.size() > 1) {
            Collection2 collection = revertHelper.undoStack.pop();
            revertHelper.redoStack.push(collection);
            // The state restored is the new top after popping, not the popped snapshot, which
            // moves to the redo stack.
            Collection2 collection2 = revertHelper.undoStack.peek();
            revertHelper.refresh();
            kotlinx.coroutines.BuildersKt.launch(revertHelper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UndoChangeContinuation(revertHelper, collection2, null));
        }
        return Unit.INSTANCE;
    }
}
