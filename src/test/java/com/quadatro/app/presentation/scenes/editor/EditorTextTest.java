package com.quadatro.app.presentation.scenes.editor;

import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.addTextAndType;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.createCollection;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.idle;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.open;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.storedTexts;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.quadatro.app.start.ShadowGoogleApiAvailability;

/** Text on a page of the editor (opened as home opens it): adding it, typing in it, its tools. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class EditorTextTest {

    /** Job 2: the add-text tab puts a text on the page; what is typed in it is saved; its tools open on a second click. */
    @Test
    public void addedTextKeepsWhatIsTyped() throws Exception {
        EditorActivity editor = open(createCollection("Notes"));

        app.textedit.CydaNoEditText text = addTextAndType(editor, "Hello");

        assertEquals("[Hello]", storedTexts(editor));

        // A second click on the selected text opens the text tools for it.
        text.performClick();
        idle(20);
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED,
                editor.getTextToolsSheet().getBottomSheetState());
        assertEquals(text, editor.getTextToolsSheet().getViewInFocus());
    }
}
