package com.quadatro.app.presentation.scenes.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.model.Collection2;

import app.revert.RedoChangeContinuation;
import app.revert.RevertHelper;

import app.editor.continuations.EditorViewModel;

public final class RedoHandler extends FunctionReferenceImpl implements Function0 {
    public RedoHandler(EditorViewModel editorViewModel) {
        super(0, editorViewModel, EditorViewModel.class, "redoChanges", "redoChanges()V", 0);
    }

    @Override
    public Object invoke() {
        RevertHelper revertHelper = ((EditorViewModel) this.receiver).revertHelper;
        // An empty redo stack makes this a no-op.
        if (!revertHelper.redoStack.isEmpty()) {
            Collection2 collection = revertHelper.redoStack.pop();
            // The redone snapshot goes back onto the undo stack before refresh, then is applied
            // asynchronously.
            revertHelper.undoStack.push(collection);
            revertHelper.refresh();
            kotlinx.coroutines.BuildersKt.launch(revertHelper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RedoChangeContinuation(revertHelper, collection, null));
        }
        return Unit.INSTANCE;
    }
}
