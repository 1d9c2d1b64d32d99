/*
 * Bundles the inputs of one text-fit search: the text, the paint whose size changes on each probe,
 * the line spacing and the box to fit. measuredBounds is reused across probes.
 */
package app.templatelayout;

import android.graphics.RectF;
import android.text.TextPaint;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class TextFitState {
    public final RectF availableSpace;
    public final float lineSpacing;
    public final RectF measuredBounds;
    public final int maxLines;
    public final TextPaint paint;
    public final String text;

    public TextFitState(String text, TextPaint paint, float lineSpacing, RectF availableSpace) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(availableSpace, "availableSpace");
        this.text = text;
        this.paint = paint;
        this.lineSpacing = lineSpacing;
        this.availableSpace = availableSpace;
        this.measuredBounds = new RectF();
        // maxLines counts explicit lines by splitting on newlines: "a\nb" gives 2, and so does
        // "a\n".
        this.maxLines = StringsKt.split(text, new String[]{"\n"}, false, 0).size();
    }
}
