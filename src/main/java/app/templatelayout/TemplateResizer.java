/*
 * Rescales a template from one canvas size to another, changing its items in place. resizeTemplate
 * passes each item to resizeItem, which scales the item's box through scaleRect, and for media
 * items the crop and mask boxes as well. Text items also get padding scaled from a base of 10.
 * They also get a new font size: the largest whole size up to 1080 whose centered StaticLayout
 * fits the scaled box. TextFitState carries the text, paint and bounds for that search.
 */
package app.templatelayout;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.editor.items.CropData;
import app.editor.items.EditorItem;
import app.editor.items.Mask;
import app.editor.items.MediaItem;
import app.editor.items.Rect2;
import app.editor.items.TextItem;
import app.model.Template;

import com.quadatro.app.R;
import com.quadatro.app.presentation.utils.font.FontHolder;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class TemplateResizer {
    public final FontHolder fontHolder;
    public final String placeholderText;

    static {
        new Companion(null);
    }

    public TemplateResizer(Context context, FontHolder fontHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fontHolder, "fontHolder");
        this.fontHolder = fontHolder;
        // The placeholder is read once here, so blank text items are sized as if they showed it.
        String string = context.getResources().getString(R.string.type_here);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.type_here)");
        this.placeholderText = string;
    }

    public final Rect2 scaleRect(Rect2 rect2, Dimensions dimensions, Dimensions dimensions2) {
        // Each coordinate scales by the ratio of its own axis. From 360 by 640 to 1080 by 1920, a
        // rect at 10,20 of size 100 by 50 becomes 30,60 of size 300 by 150.
        return new Rect2((dimensions2.width * rect2.x) / dimensions.width, (dimensions2.height * rect2.y) / dimensions.height, (dimensions2.width * rect2.width) / dimensions.width, (dimensions2.height * rect2.height) / dimensions.height);
    }

    public final void resizeItem(EditorItem item, Dimensions from, Dimensions to) {
        MediaItem mediaItem;
        Rect2 rect;
        TextItem textItem;
        Rect2 rect2;
        float f;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        // The base rect is scaled first because the text fitting below measures against this
        // already scaled rect.
        item.getBaseData().rect = scaleRect(item.getBaseData().rect, from, to);
        if (item instanceof MediaItem) {
            mediaItem = (MediaItem) item;
        } else {
            mediaItem = null;
        }
        if (mediaItem != null) {
            CropData cropData = mediaItem.cropData;
            if (cropData != null && cropData.rect != null) {
                // A new CropData keeps the rotation unchanged and scales only the crop box. A crop
                // without a rect is left as it is.
                mediaItem.cropData = new CropData(scaleRect(cropData.rect, from, to), cropData.rotation);
            }
            Mask mask2 = mediaItem.mask;
            if (mask2 != null) {
                rect = mask2.rect;
            } else {
                rect = null;
            }
            if (rect != null) {
                Rect2 scaleRect = scaleRect(rect, from, to);
                Mask mask3 = mediaItem.mask;
                if (mask3 != null) {
                    mask3.rect = scaleRect;
                }
            }
        }
        if (item instanceof TextItem) {
            textItem = (TextItem) item;
        } else {
            textItem = null;
        }
        if (textItem != null) {
            // Padding is 10 units at the source width, scaled by the width ratio: going from 360
            // to 1080 gives 30.
            textItem.padding = (to.width * 10) / from.width;
            TextPaint paint = new TextPaint();
            // The paint copies the item's font, style and letter spacing, so the measured layout
            // matches how the text will draw. A missing size starts at 1, but the search below
            // overwrites it.
            paint.setTypeface(Typeface.create(this.fontHolder.findFont(textItem.fontName).getTypeface(), textItem.textStyle));
            Float letterSpacing = textItem.letterSpacing;
            if (letterSpacing != null) {
                f = letterSpacing.floatValue();
            } else {
                f = 0;
            }
            paint.setLetterSpacing(f);
            Number fontSize = textItem.fontSize;
            if (fontSize == null) {
                fontSize = 1;
            }
            paint.setTextSize(fontSize.floatValue());
            String text = textItem.text;
            if (text == null || StringsKt.isBlank(text)) {
                text = this.placeholderText;
            }
            Float lineSpacing = textItem.lineSpacing;
            float lineSpacingValue = lineSpacing != null ? lineSpacing.floatValue() : 0.0f;
            Float padding = textItem.padding;
            int paddingPx = (int) Math.ceil(padding != null ? padding.floatValue() : 0.0f);
            rect2 = textItem.baseData.rect;
            // Padding is rounded up and taken off both sides. If that leaves a negative width or
            // height, the full rect dimension is used instead.
            float inset = paddingPx * 2;
            float availableWidth = rect2.width - inset;
            float availableHeight = rect2.height - inset;
            if (availableWidth < 0.0f) {
                availableWidth = rect2.width;
            }
            if (availableHeight < 0.0f) {
                availableHeight = rect2.height;
            }
            TextFitState state = new TextFitState(text, paint, lineSpacingValue, new RectF(0.0f, 0.0f, availableWidth, availableHeight));
            // Binary search for the largest text size whose centered layout fits the available space
            int high = 1080;
            int low = 1;
            int best = 1;
            float size;
            while (true) {
                if (low > high) {
                    size = best;
                    break;
                }
                // The unsigned shift halves the sum, so the first probe is (1 + 1080) / 2 = 540.
                int mid = (low + high) >>> 1;
                size = mid;
                state.paint.setTextSize(size);
                StaticLayout layout = StaticLayout.Builder.obtain(state.text, 0, state.text.length(), state.paint, (int) state.availableSpace.width())
                        .setAlignment(Layout.Alignment.ALIGN_CENTER).setLineSpacing(0.0f, state.lineSpacing).setIncludePad(true)
                        .build();
                int comparison;
                // Fewer lines than hard lines counts as fitting, and more lines, meaning the text
                // wrapped, counts as too large. With equal counts, the widest line and the total
                // height decide.
                if (layout.getLineCount() < state.maxLines) {
                    comparison = -1;
                } else if (layout.getLineCount() > state.maxLines) {
                    comparison = 1;
                } else {
                    state.measuredBounds.bottom = layout.getHeight();
                    float maxLineWidth = -1.0f;
                    int lineCount = layout.getLineCount();
                    for (int line = 0; line < lineCount; line++) {
                        if (maxLineWidth < layout.getLineWidth(line)) {
                            maxLineWidth = layout.getLineWidth(line);
                        }
                    }
                    state.measuredBounds.offset(0.0f, 0.0f);
                    state.measuredBounds.right = maxLineWidth;
                    // measuredBounds stays anchored at 0,0, so contains holds when the widest line
                    // fits within the available width and the height fits within the available
                    // height.
                    comparison = state.availableSpace.contains(state.measuredBounds) ? -1 : 1;
                }
                // A fit moves the lower bound past mid, and a miss moves the upper bound to mid -
                // 1; best records a bound in each case. For example, if 540 misses, high and best
                // become 539 and the next probe is 270.
                if (comparison < 0) {
                    best = low;
                    low = mid + 1;
                } else if (comparison > 0) {
                    high = mid - 1;
                    best = high;
                } else {
                    break;
                }
            }
            // Only the item's fontSize keeps the result, since the paint is local.
            textItem.fontSize = size;
        }
    }

    public final void resizeTemplate(Template template, Dimensions from, Dimensions to) {
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        // Items are resized one at a time in list order, each in place.
        Iterator<EditorItem> it = template.items.iterator();
        while (it.hasNext()) {
            resizeItem(it.next(), from, to);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
