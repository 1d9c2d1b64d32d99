/*
 * Builds a panel with three seek bars for text size, letter spacing and line spacing, each with a
 * label showing its raw progress, plus lower case, capitalize and upper case buttons. Bar changes
 * go through separate handler objects that scale progress with mapRange and call the shared
 * TextSizesListener, and case buttons go through TextSizeClickHandler into setTextCase.
 * setProperties runs the scaling in reverse to load stored values without reporting the case.
 * Views sit in Lazy fields read by private getters, and the static LabelOf accessors let the
 * handlers reach the private labels.
 */
package app.editor.textformat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadatro.app.R;
import com.quadatro.app.presentation.views.buttons.SelectableButtonWithIcon;

import kotlin.Lazy;
import app.editor.items.TextCase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.media.ViewUtilsKt;
import app.ui.media.WidgetExtensionsKt;

public final class TextSizesView extends ConstraintLayout {

   public final Lazy textSizeBar;
   public final Lazy textSpacingBar;
   public final Lazy lineSpacingBar;
   public final Lazy textSizeLabel;
   public final Lazy textSpacingLabel;
   public final Lazy lineSpacingLabel;
   public final Lazy lowerCaseButton;
   public final Lazy capitalizeButton;
   public final Lazy upperCaseButton;
   /**
    * Null until setOnTextSizesChanged is called; every handler and setTextCase check for null, so
    * changes made before then are not reported.
    */
   public TextSizesListener onTextSizesChanged;

   public TextSizesView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.textSizeBar = ViewUtilsKt.findLazyView((View)this, R.id.sb_text_size);
      this.textSpacingBar = ViewUtilsKt.findLazyView((View)this, R.id.sb_text_spacing);
      this.lineSpacingBar = ViewUtilsKt.findLazyView((View)this, R.id.sb_line_spacing);
      this.textSizeLabel = ViewUtilsKt.findLazyView((View)this, R.id.tv_text_size);
      this.textSpacingLabel = ViewUtilsKt.findLazyView((View)this, R.id.tv_text_spacing);
      this.lineSpacingLabel = ViewUtilsKt.findLazyView((View)this, R.id.tv_line_spacing);
      this.lowerCaseButton = ViewUtilsKt.findLazyView((View)this, R.id.sbi_lower_case);
      this.capitalizeButton = ViewUtilsKt.findLazyView((View)this, R.id.sbi_capitalize);
      this.upperCaseButton = ViewUtilsKt.findLazyView((View)this, R.id.sbi_upper_case);
      View.inflate(context, R.layout.fragment_text_size, this);
      int height = this.getResources().getDimensionPixelSize(R.dimen.text_sizes_height);
      int padding = this.getResources().getDimensionPixelSize(R.dimen.text_sizes_paddigng);
      this.setPadding(padding, padding, padding, padding);
      // -1 is MATCH_PARENT, giving the panel the full parent width and a fixed height from
      // resources.
      this.setLayoutParams(new ConstraintLayout.LayoutParams(-1, height));
      // Each bar gets its own change handler for scaling and labeling, and its own stop handler
      // that reports onSeekBarTrackingStopped.
      WidgetExtensionsKt.addSeekBarListener(this.getTextSizeBar(), (Function1)null, (Function1)(new TextSizeChangeHandler(this)), (Function1)(new TextSizeStopHandler(this)), 1);
      WidgetExtensionsKt.addSeekBarListener(this.getTextSpacingBar(), (Function1)null, (Function1)(new TextSpacingChangeHandler(this)), (Function1)(new TextSpacingStopHandler(this)), 1);
      WidgetExtensionsKt.addSeekBarListener(this.getLineSpacingBar(), (Function1)null, (Function1)(new LineSpacingChangeHandler(this)), (Function1)(new LineSpacingStopHandler(this)), 1);
      // The case buttons share one handler class and are told apart by index 0, 1 and 2.
      this.getLowerCase().setOnClickListener((OnClickListener)(new TextSizeClickHandler(this, 0)));
      this.getCapitalize().setOnClickListener((OnClickListener)(new TextSizeClickHandler(this, 1)));
      this.getUpperCase().setOnClickListener((OnClickListener)(new TextSizeClickHandler(this, 2)));
   }

   public static void onLowerCaseClick(TextSizesView textSizesView, View view) {
      // Skips the call when lower case is already selected, so repeated taps do not notify again.
      if (!textSizesView.getLowerCase().isSelected()) {
         textSizesView.setTextCase(TextCase.LOWER, true);
      }

   }

   public static void onUpperCaseClick(TextSizesView textSizesView, View view) {
      // Uses the same guard as onLowerCaseClick, here for the upper case button.
      if (!textSizesView.getUpperCase().isSelected()) {
         textSizesView.setTextCase(TextCase.UPPER, true);
      }

   }

   public final void setProperties(TextSizesProperties properties) {
      // Reverses the handlers' scaling; for example, a font size of 140 gives (140 - 30) * 100 /
      // 220 = 50.
      float progress = this.mapRange(properties.fontSize, 30.0F, 250.0F, 0.0F, 100.0F);
      // The int cast truncates, so a font size of 31 gives about 0.45 and sets progress 0.
      this.getTextSizeBar().setProgress((int)progress);
      progress = this.mapRange(properties.letterSpacing, 0.0F, 2.0F, 0.0F, 100.0F);
      this.getTextSpacingBar().setProgress((int)progress);
      progress = this.mapRange(properties.lineSpacing, 1.0F, 6.0F, 0.0F, 100.0F);
      this.getLineSpacingBar().setProgress((int)progress);
      // The labels read each bar's progress after setProgress, so they show the truncated whole
      // numbers.
      this.getTextSize().setText((CharSequence)String.valueOf(this.getTextSizeBar().getProgress()));
      this.getTextSpacing().setText((CharSequence)String.valueOf(this.getTextSpacingBar().getProgress()));
      this.getLineSpacing().setText((CharSequence)String.valueOf(this.getLineSpacingBar().getProgress()));
      // Looks up the case by ordinal index, which throws for an index outside TextCase.values(),
      // and passes false so that loading properties does not report a case change.
      this.setTextCase(TextCase.values()[properties.textCase], false);
   }

   public TextSizesView(Context context) {
      // Mask 6 defaults both attrs and defStyleAttr, while mask 4 in the two-argument form
      // defaults only defStyleAttr.
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public TextSizesView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   private final SelectableButtonWithIcon getCapitalize() {
      return (SelectableButtonWithIcon)this.capitalizeButton.getValue();
   }

   private final TextView getLineSpacing() {
      return (TextView)this.lineSpacingLabel.getValue();
   }

   private final SeekBar getLineSpacingBar() {
      return (SeekBar)this.lineSpacingBar.getValue();
   }

   private final SelectableButtonWithIcon getLowerCase() {
      return (SelectableButtonWithIcon)this.lowerCaseButton.getValue();
   }

   private final TextView getTextSize() {
      return (TextView)this.textSizeLabel.getValue();
   }

   private final SeekBar getTextSizeBar() {
      return (SeekBar)this.textSizeBar.getValue();
   }

   private final TextView getTextSpacing() {
      return (TextView)this.textSpacingLabel.getValue();
   }

   private final SeekBar getTextSpacingBar() {
      return (SeekBar)this.textSpacingBar.getValue();
   }

   private final SelectableButtonWithIcon getUpperCase() {
      return (SelectableButtonWithIcon)this.upperCaseButton.getValue();
   }

   // Linearly maps value from [fromMin, fromMax] onto [toMin, toMax]
   public final float mapRange(float value, float fromMin, float fromMax, float toMin, float toMax) {
      // Value 25 mapped from 0..100 onto 0..2 gives 25 * 2 / 100 + 0 = 0.5; equal fromMin and
      // fromMax would divide by zero, which no call in this class does.
      return (value - fromMin) * (toMax - toMin) / (fromMax - fromMin) + toMin;
   }

   /**
    * Sets each case button's selection to whether it matches textCase, so at most one stays
    * selected; notify decides whether onCaseChanged is called.
    */
   public final void setTextCase(TextCase textCase, boolean notify) {
      boolean capitalized = false;
      this.getLowerCase().setSelected(textCase == TextCase.LOWER);
      this.getUpperCase().setSelected(textCase == TextCase.UPPER);
      SelectableButtonWithIcon capitalizeButton = this.getCapitalize();
      if (textCase == TextCase.CAPITALIZED) {
         capitalized = true;
      }

      capitalizeButton.setSelected(capitalized);
      if (notify) {
         TextSizesView.TextSizesListener listener = this.onTextSizesChanged;
         if (listener != null) {
            listener.onCaseChanged(textCase);
         }
      }

   }

   public final TextSizesView.TextSizesListener getOnTextSizesChanged() {
      return this.onTextSizesChanged;
   }

   public final void setOnTextSizesChanged(TextSizesView.TextSizesListener listener) {
      this.onTextSizesChanged = listener;
   }

   // Arguments whose bit is set in the mask take their default values
   public TextSizesView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * These static accessors let the separate handler classes write to the private labels.
    */
   public static final TextView getLineSpacingLabelOf(TextSizesView textSizesView) {
      return textSizesView.getLineSpacing();
   }

   public static final TextView getTextSizeLabelOf(TextSizesView textSizesView) {
      return textSizesView.getTextSize();
   }

   public static final TextView getTextSpacingLabelOf(TextSizesView textSizesView) {
      return textSizesView.getTextSpacing();
   }

   /**
    * Size and spacing values arrive already scaled from bar progress: text size 30..250, letter
    * spacing 0..2 and line spacing 1..6; the stop handlers send onSeekBarTrackingStopped without
    * naming the bar.
    */
   public interface TextSizesListener {
      void onCaseChanged(TextCase textCase);

      void onLineSpacingChanged(float lineSpacing);

      void onSeekBarTrackingStopped();

      void onTextSizeChanged(float textSize);

      void onTextSpacingChanged(float letterSpacing);
   }
}
