/*
 * Robolectric test of undo and redo. It adds a text with the shared helper, presses the editor's
 * undo and redo buttons, and checks the page's stored texts after each press. idle(40) lets each
 * change be saved before the store is read.
 */
package com.quadatro.app.presentation.scenes.editor;

import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.addTextAndType;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.createCollection;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.idle;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.open;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.storedTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.quadatro.app.start.ShadowGoogleApiAvailability;

/** Undo and redo in the editor (opened as home opens it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class EditorUndoTest {

    /** Undo takes the page back to before the text; redo brings the typed text back. */
    @Test
    public void undoAndRedoTheTypedText() throws Exception {
        EditorActivity editor = open(createCollection("Undo"));
        addTextAndType(editor, "Hello");
        // The typed text must have put a step on the undo history before undo is pressed.
        assertTrue(editor.getEditorViewModel().revertHelper.canUndo.getValue());

        ((ImageView) editor.undoButton.getValue()).performClick();
        idle(40);
        // An empty result means no text is stored on the page any more.
        assertEquals("", storedTexts(editor));

        ((ImageView) editor.redoButton.getValue()).performClick();
        idle(40);
        assertEquals("[Hello]", storedTexts(editor));
    }
}
