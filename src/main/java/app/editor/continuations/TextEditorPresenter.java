/*
 * Applies text-styling edits from the editor's menus to the text view in focus and to its TextItem
 * model. Each handler reads the focused CydaNoEditText through the view-in-focus delegate, does
 * nothing when none is set, looks up the item by the view's id in the view model's
 * TemplateRenderer, and when found writes the new value to both item and view. The
 * TextItemWatcher, created lazily, is attached to whichever view gains focus and forwards its
 * edits to EditorViewModel.updateTextItem. Case, alignment, underline, font and style changes then
 * call focusItem, while onSeekBarTrackingStopped pushes the view with updateTextItem and reselects
 * its item.
 */
package app.editor.continuations;

import android.graphics.Typeface;
import android.text.InputFilter;

import java.util.Locale;

import app.editor.items.Alignment;
import app.editor.items.Font;
import app.editor.items.TextCase;
import app.editor.items.TextItem;
import app.editor.menu.SelectedColorValue;
import app.preview.contract.PreviewView;
import app.template.renderer.TemplateRenderer;
import app.textedit.CydaNoEditText;
import app.textedit.TextItemWatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import ui.CapitalizeFilter;
import ui.ColorUtils;
import ui.LowerCaseFilter;
import kotlin.reflect.KProperty;
import kotlin.text.CharsKt;

public final class TextEditorPresenter implements PreviewView {
  /**
   * The single property reference passed to the view-in-focus delegate when the focused view is
   * read.
   */
  public static final KProperty[] PROPERTIES = { new MutablePropertyReference1Impl(
      Reflection.getOrCreateKotlinClass(TextEditorPresenter.class), "viewInFocus",
      "getViewInFocus()Lcom/quadatro/app/presentation/views/templates/text/EditTextView;") };

  public final EditorViewModel editorViewModel;
  /**
   * Holds the focused view, starting as null; each change reattaches the style router to the new
   * view through ViewInFocusDelegate.afterChange.
   */
  public final ReadWriteProperty viewInFocusDelegate;
  /**
   * The TextItemWatcher is built on the first getStyleRouter call, not in the constructor.
   */
  public final Lazy lazyWatcher;

  @Override public void onCaseChanged(TextCase caseType) {
    Intrinsics.checkNotNullParameter(caseType, "caseType");
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    // Detaches the router from the view while the text is rewritten below and reattaches it at the
    // end, even when no item is found for the view.
    getStyleRouter().attachTo(null);
    EditorViewModel editorViewModel = this.editorViewModel;
    TemplateRenderer renderer = editorViewModel.templateRenderer;
    TextItem textItem = (TextItem) renderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      int ordinal = caseType.ordinal();
      InputFilter[] filters = new InputFilter[1];
      // Ordinal 0 maps to LowerCaseFilter, 2 to AllCaps and any other to CapitalizeFilter; the
      // same split picks newText below, so later typing keeps the case applied now.
      filters[0] = ordinal != 0 ? ordinal != 2 ? new CapitalizeFilter() : new InputFilter.AllCaps() : new LowerCaseFilter();
      String text = String.valueOf(editTextView.getText());
      String newText;
      if (ordinal != 0) {
        if (ordinal != 2) {
          // Capitalize the first letter, lower-case the rest
          newText = text.toLowerCase(Locale.ROOT);
          // Empty text skips this and stays empty. Example: "hELLO World" becomes "hello world",
          // then its lower-case first letter is title-cased, giving "Hello world".
          if (newText.length() > 0) {
            char first = newText.charAt(0);
            newText = (Character.isLowerCase(first) ? CharsKt.titlecase(first) : String.valueOf(first))
                + newText.substring(1);
          }
        } else {
          newText = text.toUpperCase(Locale.ROOT);
        }
      } else {
        newText = text.toLowerCase(Locale.ROOT);
      }
      // The item stores the ordinal rather than the enum, so reordering TextCase constants changes
      // what stored items mean.
      textItem.textCase = ordinal;
      textItem.text = newText;
      editTextView.setFilters(filters);
      editTextView.setText(newText);
      editTextView.updateSize();
      // Size is recomputed from the new text before the renderer refreshes the view.
      renderer.refreshView(editTextView);
      editorViewModel.focusItem(textItem);
    }
    getStyleRouter().attachTo(editTextView);
  }

  @Override public void onTextSpacingChanged(float textSpacing) {
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    TextItem textItem = (TextItem) this.editorViewModel.templateRenderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      // Unlike the case, alignment and font handlers, this one does not call focusItem; the view
      // is resized because spacing changes the text's width.
      textItem.letterSpacing = textSpacing;
      editTextView.setLetterSpacing(textSpacing);
      editTextView.updateSize();
    }
  }

  @Override public void showPage(int color) {
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    TextItem textItem = (TextItem) this.editorViewModel.templateRenderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      editTextView.setBackgroundColor(color);
      // The view gets the int color while the item keeps it as a hex string from ColorUtils.
      textItem.textBackground = ColorUtils.toHexString(color);
    }
  }

  @Override public void onAlignmentChanged(Alignment alignment) {
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    TextItem textItem = (TextItem) this.editorViewModel.templateRenderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      int ordinal = alignment.ordinal();
      // The ordinal is stored as is, the same as textCase.
      textItem.alignment = ordinal;
      // Gravity START, CENTER or END
      editTextView.setGravity(ordinal != 0 ? ordinal != 1 ? 8388613 : 17 : 8388611);
      this.editorViewModel.focusItem(textItem);
    }
  }

  @Override public void onUnderlineChanged(boolean value) {
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    TextItem textItem = (TextItem) this.editorViewModel.templateRenderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      textItem.underline = value;
      // 8 is the underline paint flag
      editTextView.setPaintFlags(value ? editTextView.getPaintFlags() | 8 : editTextView.getPaintFlags() & ~8);
      this.editorViewModel.focusItem(textItem);
    }
  }

  @Override public void onLineSpacingChanged(float lineSpacing) {
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    TextItem textItem = (TextItem) this.editorViewModel.templateRenderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      textItem.lineSpacing = lineSpacing;
      // Adds 0 pixels and uses the value as a multiplier, so 1.5 gives one-and-a-half line
      // spacing.
      editTextView.setLineSpacing(0.0F, lineSpacing);
      editTextView.updateSize();
    }
  }

  @Override public void onFontPicked(Font font) {
    Intrinsics.checkNotNullParameter(font, "font");
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    TemplateRenderer renderer = this.editorViewModel.templateRenderer;
    TextItem textItem = (TextItem) renderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      // Keeps the item's current textStyle, so a new font doesn't drop the chosen style; the item
      // records the font's fileName, not the typeface.
      editTextView.setTypeface(Typeface.create(font.getTypeface(), textItem.textStyle));
      editTextView.updateSize();
      textItem.fontName = font.fileName;
      editTextView.invalidate();
      renderer.refreshView(editTextView);
      this.editorViewModel.focusItem(textItem);
    }
  }

  @Override public void onTextSizeChanged(float size) {
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    TextItem textItem = (TextItem) this.editorViewModel.templateRenderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      textItem.fontSize = size;
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in pixels and fontSize stores the
      // same pixel value.
      editTextView.setTextSize(0, size);
      editTextView.updateSize();
    }
  }

  @Override public void onValueSelected(SelectedColorValue result) {
    Intrinsics.checkNotNullParameter(result, "result");
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    Integer i = result.color;
    // A result without a color changes nothing; when one is set, the hint color follows the text
    // color.
    if (i == null) {
      return;
    }
    int color = i;
    TextItem textItem = (TextItem) this.editorViewModel.templateRenderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      editTextView.setTextColor(color);
      editTextView.setHintTextColor(color);
      textItem.textColor = ColorUtils.toHexString(color);
    }
  }

  @Override public void onStyleChanged(int medium) {
    CydaNoEditText editTextView = getViewInFocus$app_productionRelease();
    if (editTextView == null) {
      return;
    }
    TextItem textItem = (TextItem) this.editorViewModel.templateRenderer.findItem(editTextView.getItemId());
    if (textItem != null) {
      textItem.textStyle = medium;
      // Starts from the view's current typeface, so the font stays and only the style changes; the
      // int is stored unchanged in textStyle.
      editTextView.setTypeface(Typeface.create(editTextView.getTypeface(), medium));
      this.editorViewModel.focusItem(textItem);
    }
  }

  public TextEditorPresenter(EditorViewModel editorViewModel) {
    Intrinsics.checkNotNullParameter(editorViewModel, "editorViewModel");
    this.editorViewModel = editorViewModel;
    // The delegate gets a reference back to this presenter so its afterChange can reach the style
    // router.
    this.viewInFocusDelegate = new ViewInFocusDelegate(null, null, this);
    this.lazyWatcher = LazyKt.lazy(new WatcherFactory());
  }

  @Override public void refresh() {
    CydaNoEditText fv = getViewInFocus$app_productionRelease();
    // Only reselects the focused item by id; with no focused view nothing happens.
    Long ll = fv == null ? null : fv.getItemId();
    if (ll == null) {
      return;
    }
    long l = ll;
    editorViewModel.selectItemById(l);
  }

  @Override public void onValueChanged(SelectedColorValue result) {
    Intrinsics.checkNotNullParameter(result, "result");
    CydaNoEditText fv = getViewInFocus$app_productionRelease();
    // The color in result is only null-checked; this handler just reselects the focused item.
    Long ll = fv == null ? null : fv.getItemId();
    if (ll == null) {
      return;
    }
    long l = ll;
    editorViewModel.selectItemById(l);
  }

  @Override public void onSeekBarTrackingStopped() {
    CydaNoEditText fv = getViewInFocus$app_productionRelease();
    if (fv == null) {
      return;
    }
    // Pushes the view's current state to the view model before reselecting its item.
    editorViewModel.updateTextItem(fv);
    editorViewModel.selectItemById(fv.getItemId());
  }

  public final TextItemWatcher getStyleRouter() {
    return (TextItemWatcher) lazyWatcher.getValue();
  }

  public final CydaNoEditText getViewInFocus$app_productionRelease() {
    // Null whenever no text view is in focus, which every handler checks first.
    return (CydaNoEditText) viewInFocusDelegate.getValue(this, PROPERTIES[0]);
  }

  private final class WatcherFactory extends Lambda implements Function0 {

    @Override public Object invoke() {
      // The watcher's callback is bound to this presenter's view model, so edits in the attached
      // view reach updateTextItem.
      return new TextItemWatcher(new UpdateTextItemFunction(TextEditorPresenter.this.editorViewModel));
    }

    WatcherFactory() {
      super(0);
    }
  }
}
