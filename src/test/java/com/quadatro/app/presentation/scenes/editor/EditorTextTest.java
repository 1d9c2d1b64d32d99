/*
 * Robolectric tests of text items in the editor. Each test opens an editor on a new collection,
 * adds a text with the shared addTextAndType helper and drives the text tools sheet's menus by
 * view id. Results are checked on the views or on the TextItem that storedText reads back from the
 * repository, with idle calls in between so saves can finish. slide moves a SeekBar as a finger
 * would. FontFiles is a content provider that names a picked font file for the custom-font test.
 */
package com.quadatro.app.presentation.scenes.editor;

import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.addTextAndType;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.createCollection;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.idle;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.open;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.storedTexts;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import app.editor.items.Alignment;
import app.editor.items.EditorItem;
import app.editor.items.TextCase;
import app.editor.items.TextItem;
import app.editor.menu.ColorsListView;
import app.billing.BillingTestRig;
import app.editor.textformat.FontsView;
import app.fonts.FontPickerView;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowActivity;
import app.preview.contract.TextToolsView;
import app.textedit.CydaNoEditText;
import com.quadatro.app.R;
import com.quadatro.app.data.local.colors.ColorEntity;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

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

    /** The add-text tab puts a text on the page; what is typed in it is saved; its tools open on a second click. */
    @Test
    public void addedTextKeepsWhatIsTyped() throws Exception {
        EditorActivity editor = open(createCollection("Notes"));

        // addTextAndType returns the text view the typing went into, which the later clicks
        // target.
        app.textedit.CydaNoEditText text = addTextAndType(editor, "Hello");

        assertEquals("[Hello]", storedTexts(editor));

        // A second click on the selected text opens the text tools for it.
        text.performClick();
        // idle(20) lets the bottom sheet reach its expanded state before it is checked.
        idle(20);
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED,
                editor.getTextToolsSheet().getBottomSheetState());
        assertEquals(text, editor.getTextToolsSheet().getViewInFocus());
    }

    /** The text tools set the case, letter and line spacing, size, colour, alignment, style and font; the page keeps them. */
    @Test
    public void textToolsRestyleTheText() throws Exception {
        // A red colour row is stored first, so the colour list has an entry at child 0 for the
        // test to click.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> EditorActivityTest.component().databaseProvider.get().colorsDao()
                .insertColor(new ColorEntity[]{new ColorEntity("FF0000", 0)}, cont));
        com.quadatro.app.start.StartApp.installProviders();
        EditorActivity editor = open(createCollection("Styles"));
        CydaNoEditText text = addTextAndType(editor, "Hello");
        text.performClick();
        idle(20);
        TextToolsView tools = editor.getTextToolsSheet();

        tools.findViewById(R.id.sbt_open_size).performClick();
        tools.sizeMenu.findViewById(R.id.sbi_upper_case).performClick();
        slide(tools.sizeMenu.findViewById(R.id.sb_text_spacing), 25);
        slide(tools.sizeMenu.findViewById(R.id.sb_line_spacing), 20);
        // The height is read after the spacing changes but before the size change, so the later
        // check measures the size's effect alone.
        float height = storedText(editor).baseData.rect.height;
        slide(tools.sizeMenu.findViewById(R.id.sb_text_size), 50); // 140 px: the box grows with it
        tools.findViewById(R.id.sbt_open_colors).performClick();
        idle(5);
        // The first colour in the list is the red row inserted above.
        find(tools.colorMenu, ColorsListView.class).getChildAt(0).performClick();
        tools.findViewById(R.id.sbt_open_adjustments).performClick();
        tools.adjustmentsMenu.findViewById(R.id.iv_align_right).performClick();
        tools.adjustmentsMenu.findViewById(R.id.sbi_bold).performClick();
        tools.findViewById(R.id.sbt_open_fonts).performClick();
        idle(10);
        // The picker's second row holds the Monospace label as its first child, and the assertion
        // below guards that layout.
        TextView monospace = (TextView) ((ViewGroup) find(tools.fontsMenu, FontPickerView.class).getChildAt(1)).getChildAt(0);
        assertEquals("Monospace", monospace.getText().toString());
        monospace.performClick();
        // idle(40) lets every tool change be saved before the item is read.
        idle(40);

        TextItem item = storedText(editor);
        assertEquals("HELLO", item.text);
        assertEquals(TextCase.UPPER.ordinal(), item.textCase);
        // 0.5 and 2.0 are the values that slider positions 25 and 20 are expected to store.
        assertEquals(0.5f, item.letterSpacing, 0.001f);
        assertEquals(2.0f, item.lineSpacing, 0.001f);
        assertTrue(item.baseData.rect.height > 3 * height); // the size lives in the box (fitted again on loading)
        assertTrue(item.textColor, item.textColor.toUpperCase().endsWith("FF0000"));
        assertEquals(Alignment.END.ordinal(), item.alignment);
        assertEquals(1, item.textStyle); // bold
        assertEquals("Monospace", item.fontName);
    }

    /** Underlining a text keeps its other paint flags, so it stays anti-aliased. */
    @Test
    public void underlineKeepsTheTextAntiAliased() throws Exception {
        EditorActivity editor = open(createCollection("Underline"));
        CydaNoEditText text = addTextAndType(editor, "Hello");
        text.performClick();
        idle(20);
        TextToolsView tools = editor.getTextToolsSheet();
        tools.findViewById(R.id.sbt_open_adjustments).performClick();
        tools.adjustmentsMenu.findViewById(R.id.sbi_underline).performClick();
        idle(5);

        // The flags come from the focused view, the text the tools act on. Each flag is masked out
        // and compared on its own.
        int flags = tools.getViewInFocus().getPaintFlags();
        assertEquals(android.graphics.Paint.UNDERLINE_TEXT_FLAG, flags & android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        assertEquals(android.graphics.Paint.ANTI_ALIAS_FLAG, flags & android.graphics.Paint.ANTI_ALIAS_FLAG);
    }

    /** Moves a slider as a finger does: progress changes, then the finger lifts. */
    static void slide(SeekBar bar, int progress) {
        // setProgress reports the change to the listener as not from the user.
        bar.setProgress(progress);
        // The listener is therefore called again with fromUser true, then told that tracking
        // stopped, as after a real touch.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(5);
    }

    /** The first text item stored on the editor's first page. */
    static TextItem storedText(EditorActivity editor) throws Exception {
        // Same query as the other helpers: page 0's items, fetched synchronously with runBlocking.
        String templateId = editor.getEditorViewModel().getPageIdAt(0);
        List<EditorItem> items = (List<EditorItem>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                EditorActivityTest.component().itemRepositoryProvider.get().getItems(templateId, cont));
        for (EditorItem item : items) {
            if (item instanceof TextItem) {
                return (TextItem) item;
            }
        }
        // Null when the page holds no text item.
        return null;
    }

    /** The name of a font file the user picks, as a document provider gives it. */
    public static final class FontFiles extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{u.getLastPathSegment()});
            return cursor;
        }
        /**
         * Every URI is typed as a TrueType font. Inserts, deletes and updates do nothing.
         */
        @Override public String getType(android.net.Uri u) { return "font/ttf"; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Custom fonts are behind the subscription (the tab is covered, the cover opens the paywall); a subscriber adds a font file. */
    @Test
    public void customFontsNeedTheSubscriptionAndTakeAFontFile() throws Exception {
        // Registers FontFiles under the authority picked.fonts, the one the picked URI below uses.
        org.robolectric.Robolectric.setupContentProvider(FontFiles.class, "picked.fonts");
        com.quadatro.app.start.StartApp.installProviders();
        EditorActivity editor = open(createCollection("Fonts"));
        addTextAndType(editor, "Hi").performClick();
        idle(20);
        FontsView fonts = editor.getTextToolsSheet().fontsMenu;
        editor.getTextToolsSheet().findViewById(R.id.sbt_open_fonts).performClick();
        TabLayout tabs = fonts.findViewById(R.id.tl_indicator);
        tabs.getTabAt(1).select();
        // The overlay on the custom tab is expected to be visible before any purchase.
        View cover = fonts.findViewById(R.id.view_redirect_overlay);
        assertEquals(View.VISIBLE, cover.getVisibility());
        cover.performClick();
        assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity",
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // The rig records a purchase of the first offered plan. idle(40) lets the new subscription
        // state reach the fonts view.
        BillingTestRig billing = new BillingTestRig();
        billing.recordPurchase(billing.awaitPlans(1).get(0).productId);
        idle(40);
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, cover.getVisibility());
        fonts.findViewById(R.id.tv_add_font).performClick();
        // Adding a font is expected to start an ACTION_GET_CONTENT pick for a result.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        android.net.Uri file = android.net.Uri.parse("content://picked.fonts/DejaVuSansMono-Oblique.ttf");
        // Opening the URI reads the font from a path relative to the working directory. If the
        // file is missing, the test fails.
        shadowOf(editor.getContentResolver()).registerInputStreamSupplier(file, () -> {
            try {
                return new java.io.FileInputStream("stubs/store/files/products/fonts/DejaVuSansMono-Oblique.ttf");
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        // The result carries the URI registered above with both the provider and the resolver.
        shadowOf(editor).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(file));
        FontPickerView custom = (FontPickerView) fonts.customFonts.getValue();
        // Polls up to 100 idle steps for the import to add the font.
        for (int i = 0; i < 100 && custom.getAdapter().getItemCount() == 0; i++) {
            idle(1);
        }
        assertEquals(1, custom.getAdapter().getItemCount());
    }
}
