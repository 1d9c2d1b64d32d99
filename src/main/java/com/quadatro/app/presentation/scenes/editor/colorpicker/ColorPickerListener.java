package com.quadatro.app.presentation.scenes.editor.colorpicker;

/**
 * The colour picker's listener, under the name the picker page uses.
 */
public interface ColorPickerListener extends colorpicker.ColorPickerListener {
}
