package colorpicker;

/**
 * Hears the colour slider: a colour while it is dragged, and the colour picked.
 */
public interface ColorPickerListener {
    void onColorChanged(int color);

    void onColorSelected(int color);
}
