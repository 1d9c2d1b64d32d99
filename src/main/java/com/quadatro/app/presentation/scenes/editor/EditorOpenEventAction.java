package com.quadatro.app.presentation.scenes.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.editor.continuations.EditorAction;

public final class EditorOpenEventAction extends Lambda implements Function0 {
    public final EditorActivity activity;

    @Override
    public Object invoke() {
        EditorActivity activity = this.activity;
        EditorActivity.Companion companion = EditorActivity.launcher;
        // Sets the save state to Loading on open, the same value the reset and close actions use.
        activity.getEditorViewModel().saveState.setValue(EditorAction.Loading.instance);
        return Unit.INSTANCE;
    }

    public EditorOpenEventAction(EditorActivity editorActivity) {
        super(0);
        this.activity = editorActivity;
    }
}
