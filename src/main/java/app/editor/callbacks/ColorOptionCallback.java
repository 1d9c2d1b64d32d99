package app.editor.callbacks;

/**
 * Hears the saturation square: a colour while the finger moves, and the colour where it lifts.
 */
public interface ColorOptionCallback {
    void onSaturationChanged(int color);

    void onColorCommitted(int color);
}
