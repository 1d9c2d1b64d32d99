/*
 * Holds a pair of non-null PointF values, a start and an end, and rejects null for either in the
 * constructor.
 */
package app.cydano;

import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;

public final class LinePoints {
    public final PointF start;

    public final PointF end;

    public LinePoints(PointF startPoint, PointF endPoint) {
        Intrinsics.checkNotNullParameter(startPoint, "startPoint");
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        this.start = startPoint;
        this.end = endPoint;
    }
}
