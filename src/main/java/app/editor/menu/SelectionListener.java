/*
 * Receives live colour changes and final selections from a colour panel.
 */
package app.editor.menu;

public interface SelectionListener {
    void onValueChanged(SelectedColorValue selectedColorValue);

    void onValueSelected(SelectedColorValue selectedColorValue);
}
