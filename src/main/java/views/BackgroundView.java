package views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.template.renderer.ItemIdProvider;

/**
 * The page background: a colour, or an image (a texture) that covers the page.
 */
public class BackgroundView extends AppCompatImageView implements ItemIdProvider {

    /** Stays -1 until setItemId is called. */
    public long itemId = -1;

    public BackgroundView(Context context) {
        this(context, null);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    public void setItemId(long id) {
        itemId = id;
    }
}
