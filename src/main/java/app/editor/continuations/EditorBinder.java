package app.editor.continuations;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

/**
 * A single-method contract for objects that need the editor activity.
 */
public interface EditorBinder {

    /**
     * Gives the editor instance to an object that works with it.
     * */
    void bindEditor(EditorActivity editor);
}
