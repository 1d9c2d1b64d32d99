package com.quadatro.app.presentation.scenes.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.editor.continuations.EditorAction;

public final class EditorResetEventAction extends Lambda implements Function0 {
    public final EditorActivity activity;

    @Override
    public Object invoke() {
        EditorActivity activity = this.activity;
        EditorActivity.Companion companion = EditorActivity.launcher;
        // Puts the save state back to Loading. The close action posts the same value.
        activity.getEditorViewModel().saveState.postValue(EditorAction.Loading.instance);
        return Unit.INSTANCE;
    }

    public EditorResetEventAction(EditorActivity editorActivity) {
        super(0);
        this.activity = editorActivity;
    }
}
