package res;

import com.quadatro.app.R;

/**
 * The attribute sets of the app's custom views, as R.styleable declares them.
 */
public final class Styleables {
    public static final int[] FadingEdgeLayout = R.styleable.FadingEdgeLayout;

    public static final int[] CustomCardView = R.styleable.CustomCardView;

    private Styleables() {
    }
}
