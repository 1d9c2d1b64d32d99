/*
 * Gives read, write and listener access to a selected colour value; ColorMenuView2 implements it.
 */
package app.editor.menu;

public interface SelectedValueHolder {
    SelectedColorValue getSelectedValue();

    void setSelectedValue(SelectedColorValue selectedColorValue);

    void setSelectionListener(SelectionListener selectionListener);
}
