/*
 * Outline provider that gives a view a rounded rectangle outline with one fixed corner radius.
 */
package filters.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public RoundedOutlineProvider(float f) {
        super();
        this.cornerRadius = f;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(outline, "outline");
        // The outline reaches below the view, so only the top corners appear rounded.
        outline.setRoundRect(0, 0, view.getWidth(), (int) (((float) view.getHeight()) + this.cornerRadius), this.cornerRadius);
    }

    public final float cornerRadius;
}
