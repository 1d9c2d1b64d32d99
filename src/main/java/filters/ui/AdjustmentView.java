/*
 * Builds a row for tuning one filter parameter: a name label above a 0–100 SeekBar, with a value
 * label at the slider's end. The three views are created lazily and laid out with a ConstraintSet
 * in the constructor. bind reads the first metadata entry of a Filter to set the slider position,
 * the value text and a readable name. Slider moves reach valueListener, which refreshes the value
 * text and then calls whatever onFilterAdjusted holds.
 */
package filters.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.media.WidgetExtensionsKt;

import com.quadatro.app.R;
import com.quadatro.filters.model.Filter;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AdjustmentView extends ConstraintLayout {

  /**
   * Each view and the margin are built on their first getValue; the constructor's addView calls
   * trigger all three views, so they exist once construction finishes.
   */
  public final Lazy adjustmentSlider$delegate = LazyKt.lazy(new SliderCreator());

  public final Lazy adjustmentValue$delegate =
          LazyKt.lazy(new ValueViewCreator());

  public final Lazy adjustmentType$delegate =
          LazyKt.lazy(new TypeViewCreator());

  public final Lazy defaultMargin$delegate =
          LazyKt.lazy(new MarginProvider());
  /**
   * Created once per view in the constructor and handed to the slider again on every bind.
   */
  public final Function1<Integer, Unit> valueListener;

  /**
   * Receives each slider value after the value label has been updated; while null, slider changes
   * only update the label.
   */
  public Function1<? super Integer, Unit> onFilterAdjusted;

  public AdjustmentView(Context context) {
    // Mask 6 marks attrs and defStyleAttr as omitted, so they become null and 0 through the
    // mask-taking constructor.
    this(context, null, 0, 6, null);
  }

  public AdjustmentView(Context context, AttributeSet attrs) {
    // Mask 4 keeps attrs and defaults only defStyleAttr to 0.
    this(context, attrs, 0, 4, null);
  }

  public AdjustmentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    this.valueListener = new ValueChangeHandler(context);
    setId(R.id.cl_adjustments);
    setClipChildren(false);
    // -2 is WRAP_CONTENT in both directions; the fragment replaces these params right after
    // construction.
    setLayoutParams(new ConstraintLayout.LayoutParams(-2, -2));
    // Children must be added before clone(this) so the cloned set holds entries for their ids.
    addView(getAdjustmentType());
    addView(getAdjustmentSlider());
    addView(getAdjustmentValue());
    ConstraintSet constraints = new ConstraintSet();
    constraints.clone(this);

    // ConstraintSet side codes are 3 top, 4 bottom, 6 start and 7 end, and 0 is the parent; the
    // type label pins to the parent's top-start corner.
    constraints.connect(getAdjustmentType().getId(), 3, 0, 3);
    constraints.connect(getAdjustmentType().getId(), 6, 0, 6);

    // The slider sits below the label, reaches the parent's bottom and start, and ends where the
    // value label starts.
    constraints.connect(getAdjustmentSlider().getId(), 3, getAdjustmentType().getId(), 4);
    constraints.connect(getAdjustmentSlider().getId(), 4, 0, 4);
    constraints.connect(getAdjustmentSlider().getId(), 6, 0, 6);
    constraints.connect(getAdjustmentSlider().getId(), 7, getAdjustmentValue().getId(), 6);

    // Tying the value label's top and bottom to the slider's centres it vertically on the slider;
    // start-to-slider-end and end-to-parent link the two views horizontally.
    constraints.connect(getAdjustmentValue().getId(), 3, getAdjustmentSlider().getId(), 3);
    constraints.connect(getAdjustmentValue().getId(), 4, getAdjustmentSlider().getId(), 4);
    constraints.connect(getAdjustmentValue().getId(), 6, getAdjustmentSlider().getId(), 7);
    constraints.connect(getAdjustmentValue().getId(), 7, 0, 7);

    // Mode 0 is spread, which lets the slider's 0-width params stretch between its start and end
    // anchors.
    constraints.constrainDefaultWidth(getAdjustmentSlider().getId(), 0);

    constraints.applyTo(this);
  }

  private final SeekBar getAdjustmentSlider() {
    return (SeekBar) this.adjustmentSlider$delegate.getValue();
  }

  private final TextView getAdjustmentType() {
    return (TextView) this.adjustmentType$delegate.getValue();
  }

  private final TextView getAdjustmentValue() {
    return (TextView) this.adjustmentValue$delegate.getValue();
  }

  private final int getDefaultMargin() {
    return ((Number) this.defaultMargin$delegate.getValue()).intValue();
  }

  public final Function1<Integer, Unit> getOnFilterAdjusted() {
    return (Function1<Integer, Unit>) this.onFilterAdjusted;
  }

  public final void setOnFilterAdjusted(Function1<? super Integer, Unit> function1) {
    this.onFilterAdjusted = function1;
  }

  /**
   * Nothing changes when the filter has no metadata or an empty map; only the first entry in
   * iteration order is shown.
   */
  public final void bind(Filter filter) {
    Map<String, Object> metadata = filter.getMetadata();
    Iterable entries;
    Map.Entry entry;
    if (metadata != null && (entries = metadata.entrySet()) != null) {
      Object first;
      if (entries instanceof List) {
        List list = (List) entries;
        first = !list.isEmpty() ? list.get(0) : null;
      } else {
        Iterator iterator = entries.iterator();
        first = iterator.hasNext() ? iterator.next() : null;
      }
      entry = (Map.Entry) first;
    } else {
      entry = null;
    }
    if (entry == null) {
      return;
    }
    Object value = entry.getValue();
    float[] fs = value instanceof float[] ? (float[]) value : null;
    // An empty array yields null here, so the raw array is used next and ends up as 0.
    Object obj = fs == null ? null : (fs.length != 0 ? Float.valueOf(fs[0]) : null);
    if (obj == null) {
      obj = entry.getValue();
    }
    // Float and Integer are the only types read; any other value gives 0. Example: float[]{42.7f}
    // gives 42.7, so the slider shows 42 because the cast truncates, while the label is formatted
    // from 42.7.
    float defaultValue = obj instanceof Float ? ((Number) obj).floatValue() : obj instanceof Integer ? ((Number) obj).intValue() : 0.0f;
    // Clearing the listener first keeps the setProgress below from reaching the previously
    // attached handler.
    getAdjustmentSlider().setOnSeekBarChangeListener(null);
    // SeekBar clamps progress into 0..max, so a value above 100 shows as a full slider and a
    // negative one as empty.
    getAdjustmentSlider().setProgress((int) defaultValue);
    getAdjustmentValue().setText(getContext().getString(R.string.filter_adjustment_format, Float.valueOf(defaultValue)));
    // The value handler is attached again only after the bound value is in place.
    WidgetExtensionsKt.addSeekBarListener(getAdjustmentSlider(), null, this.valueListener, null, 5);
    TextView adjustmentType = getAdjustmentType();
    String key = (String) entry.getKey();
    // The key becomes a label: underscores turn into spaces and a leading lowercase letter is
    // title-cased, so "color_temperature" becomes "Color temperature"; an empty key stays empty.
    String replace$default = StringsKt.replace(key, "_", " ", false);
    Locale locale = Locale.ROOT;
    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
    if (!(replace$default.length() > 0)) {
      key = replace$default;
    } else {
      char charAt = replace$default.charAt(0);
      if (Character.isLowerCase(charAt)) {
        StringBuilder sb = new StringBuilder();
        char titleCase = Character.toTitleCase(charAt);
        // Title case differs from upper case only for a few digraph letters, and for those the
        // title-case char is kept; otherwise the first character is upper-cased with Locale.ROOT,
        // so the result does not depend on the device locale.
        if (titleCase != Character.toUpperCase(charAt)) {
          sb.append(titleCase);
        } else {
          String substring = replace$default.substring(0, 1);
          Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
          String upperCase = substring.toUpperCase(locale);
          Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
          sb.append(upperCase);
        }
        String substring2 = replace$default.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
        sb.append(substring2);
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
        key = sb2;
      } else {
        key = replace$default;
      }
    }
    adjustmentType.setText(key);
  }

  private final SeekBar createSlider() {
    SeekBar seekBar = new SeekBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
    seekBar.setId(R.id.sb_adjustment);
    // Max 100 fixes the range shared by bind's progress and the values reported through
    // valueListener.
    seekBar.setMax(100);
    seekBar.setProgress(0);
    seekBar.setProgressDrawable(seekBar.getResources().getDrawable(R.drawable.background_filters_adjustment, null));
    seekBar.setThumb(seekBar.getResources().getDrawable(R.drawable.ic_circle, null));
    Context context = seekBar.getContext();
    seekBar.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.colorAccent)));
    // Width 0 lets the constraints size the slider; the height comes from a dimension resource.
    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, seekBar.getResources().getDimensionPixelSize(R.dimen.filter_adjustment_slider_height));
    ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams;
    // The start margin adds half the thumb's intrinsic width, leaving room for the part of the
    // thumb that extends before progress 0; the end margin is the plain default.
    marginLayoutParams.setMargins(getDefaultMargin() + (seekBar.getThumb().getIntrinsicWidth() / 2), 0, getDefaultMargin(), 0);
    seekBar.setLayoutParams(layoutParams);
    return seekBar;
  }

  private final TextView createTypeLabel() {
    TextView textView = new TextView(getContext());
    textView.setId(R.id.tv_adjustment_type);
    Context context = textView.getContext();
    // Unit 0 is pixels, which matches getDimension, because it already returns a pixel value.
    textView.setTextSize(0, context.getResources().getDimension(R.dimen.filter_adjustment_text_size));
    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, 0);
    layoutParams.setMargins(getDefaultMargin(), 0, 0, 0);
    textView.setLayoutParams(layoutParams);
    return textView;
  }

  private final TextView createValueLabel() {
    TextView textView = new TextView(getContext());
    textView.setId(R.id.tv_adjustment_value);
    Context context = textView.getContext();
    textView.setTextSize(0, context.getResources().getDimension(R.dimen.filter_adjustment_text_size));
    Context context2 = textView.getContext();
    // The fixed width from resources keeps the slider's end steady as the value text changes
    // length, and the text is centred within that width.
    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(context2.getResources().getDimensionPixelSize(R.dimen.filter_adjustment_text_width), 0);
    layoutParams.setMargins(0, 0, getDefaultMargin(), 0);
    textView.setLayoutParams(layoutParams);
    textView.setGravity(Gravity.CENTER);
    return textView;
  }

  /**
   * Default-argument constructor: bit 2 of the mask replaces attrs with null and bit 4 replaces
   * defStyleAttr with 0; the marker argument is ignored.
   */
  public AdjustmentView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
    this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
  }

  /**
   * Each of these lazy initializers calls the matching create method on first access; the view
   * ones run inside the constructor when addView first reads each view.
   */
  private final class SliderCreator extends Lambda implements Function0 {
    SliderCreator() {
      super(0);
    }

    @Override
    public Object invoke() {
      return createSlider();
    }
  }

  private final class ValueViewCreator extends Lambda implements Function0 {
    ValueViewCreator() {
      super(0);
    }

    @Override
    public Object invoke() {
      return createValueLabel();
    }
  }

  private final class TypeViewCreator extends Lambda implements Function0 {
    TypeViewCreator() {
      super(0);
    }

    @Override
    public Object invoke() {
      return createTypeLabel();
    }
  }

  private final class MarginProvider extends Lambda implements Function0 {
    MarginProvider() {
      super(0);
    }

    @Override
    public Object invoke() {
      // Shared margin in pixels, read once and reused by all three child views.
      return getResources().getDimensionPixelSize(R.dimen.spacing_filters);
    }
  }

  /**
   * Formats the integer progress as a Float so the same format string and argument type as in bind
   * apply, then forwards the raw int to onFilterAdjusted.
   */
  private final class ValueChangeHandler extends Lambda implements Function1 {
    private final Context context;

    ValueChangeHandler(Context context) {
      super(1);
      this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
      int intValue = ((Number) obj).intValue();
      getAdjustmentValue().setText(context.getString(R.string.filter_adjustment_format, Float.valueOf(intValue)));
      Function1<Integer, Unit> onFilterAdjusted = getOnFilterAdjusted();
      if (onFilterAdjusted != null) {
        onFilterAdjusted.invoke(intValue);
      }
      return Unit.INSTANCE;
    }
  }
}
